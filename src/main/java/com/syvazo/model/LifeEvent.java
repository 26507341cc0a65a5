package com.syvazo.model;

/**
 * The app went to the background: a playing card stops.
 */
public class LifeEvent {
}
