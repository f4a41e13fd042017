/*
 * Declares no members; only its type tells it apart from others.
 */
package com.selvenor.event;

public class PreviewImageEvent {
}
