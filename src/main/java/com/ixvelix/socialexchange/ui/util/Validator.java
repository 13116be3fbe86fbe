/*
 * Checks a list of field rules in the order they were added and reports one outcome to a listener.
 * validate stops at the first failing rule and calls onInvalid with that rule's view and message
 * id, or calls onValid when every rule passes. Rules are made through Rule.Builder, and only
 * EditText views are checked; rules for other views always pass.
 */
package com.ixvelix.socialexchange.ui.util;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Validator {

    private List<Rule> rules;
    private OnValidate listener;

    private Pattern invalidCharPattern;
    private Pattern emailPattern;
    private Pattern digitsPattern;

    /**
     * The rule that failed on the last validate call, or null when that call passed; it is reset
     * at the start of each call.
     */
    private Rule failedRule;

    public Validator(OnValidate listener) {

        // Matches any character that is not a word character, whitespace, period, comma or
        // ampersand. With find, a single such character fails the field: "a & b." passes, "a!b"
        // fails.
        this.invalidCharPattern = Pattern.compile("[^\\w \\s \\.,&]");
        this.emailPattern = Pattern.compile("^[\\w-]+(\\.[\\w-]+)*@([a-z0-9-]+(\\.[a-z0-9-]+)*?\\.[a-z]{2,6}|(\\d{1,3}\\.){3}\\d{1,3})(:\\d{4})?$");
        this.digitsPattern = Pattern.compile("[0-9]+");

        this.listener = listener;

        this.rules = new ArrayList<>();
    }

    public final void addRule(Rule rule) {
        this.rules.add(rule);
    }

    public final void validate() {
        failedRule = null;
        for (Rule rule : this.rules) {
            if (rule.view instanceof EditText) {
                String content = ((EditText) rule.view).getText().toString();
                // Within one rule the checks run in this order and only the first failure counts.
                // An empty field fails only when required, so an empty optional field with
                // noSpecialChars passes because find finds nothing.
                if (rule.required && !(content != null && !content.isEmpty())) {
                    failedRule = rule;
                    break;
                } else if (rule.validEmail && !isValidEmail(content)) {
                    failedRule = rule;
                    break;
                } else if (rule.numeric && !digitsPattern.matcher(content).matches()) {
                    failedRule = rule;
                    break;
                } else if (rule.noSpecialChars && invalidCharPattern.matcher(content).find()) {
                    failedRule = rule;
                    break;
                }
            }
        }

        if (failedRule == null) {
            listener.onValid();
        } else {
            listener.onInvalid(failedRule.view, failedRule.messageId);
        }

    }

    public final boolean isValidEmail(String content) {
        return this.emailPattern.matcher(content).matches();
    }

    public interface OnValidate {

        void onValid();

        void onInvalid(View view, int messageId);

    }

    public static class Rule {

        View view;
        int messageId;
        boolean required, validEmail, numeric, noSpecialChars;

        /**
         * Throws IllegalStateException when the builder has no view or a message id of 0;
         * validEmail and numeric are always false for rules built here.
         */
        public Rule(Builder builder) {
            this.view = builder.view;
            if (this.view == null) {
                throw new IllegalStateException("view is required");
            }

            this.messageId = builder.messageId;
            if(this.messageId == 0) {
                throw new IllegalStateException("error message is required");
            }

            this.required = builder.required;
            this.validEmail = false;
            this.numeric = false;
            this.noSpecialChars = builder.noSpecialChars;
        }

        public static class Builder {
            View view;
            int messageId;
            boolean required, noSpecialChars;

            public final Builder setView(View view) {
                this.view = view;
                return this;
            }

            public final Builder setMessageId(int messageId) {
                this.messageId = messageId;
                return this;
            }

            public final Builder setRequired(boolean required) {
                this.required = required;
                return this;
            }

            public final Builder setNoSpecialChars(boolean noSpecialChars) {
                this.noSpecialChars = noSpecialChars;
                return this;
            }

            public final Rule build() {
                return new Rule(this);
            }

        }
    }

}
