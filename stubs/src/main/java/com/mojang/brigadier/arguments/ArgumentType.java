package com.mojang.brigadier.arguments;

/** Stand-in for Brigadier's ArgumentType; the real one parses from a StringReader. */
public interface ArgumentType<T> {

    /** The value of one word of input, or null when the word is not one. */
    T parse(String word);
}
