package com.syvazo.model;

/**
 * Posted when the language pack in use has been loaded.
 */
public class LanguageUpdataEvent {
}
