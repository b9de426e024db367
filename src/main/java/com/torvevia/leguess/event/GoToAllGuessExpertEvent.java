/*
 * Holds no fields or methods, so an instance carries nothing beyond its type.
 */
package com.torvevia.leguess.event;

public final class GoToAllGuessExpertEvent {
}
