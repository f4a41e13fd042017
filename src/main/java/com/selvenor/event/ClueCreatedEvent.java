package com.selvenor.event;

// EventBus marker event; receivers tell it apart by its type.
public class ClueCreatedEvent {
}
