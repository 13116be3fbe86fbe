/*
 * Has no fields; its type alone is the whole signal it carries.
 */
package com.ixvelix.socialexchange.otto.scholarships;

public class RemoveScholarshipHeaderEvent {}
