package com.ixvelix.socialexchange.model.request;

/**
 * Body of a text reply to a post (POST /posts/{id}/replies.json); built with {@link Builder}.
 */
public class PostReplyRequest {

    private String body;

    private boolean commentable;

    private PostReplyRequest() {
    }

    public static class Builder {

        private final PostReplyRequest request = new PostReplyRequest();

        public Builder body(String body) {
            request.body = body;
            return this;
        }

        public Builder commentable(boolean commentable) {
            request.commentable = commentable;
            return this;
        }

        public PostReplyRequest build() {
            return request;
        }
    }
}
