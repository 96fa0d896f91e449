/*
 * Has no fields, so an instance can signal only by its type.
 */
package com.project.prettymeal.activity.message;

public class MessageWebToEdit {
}
