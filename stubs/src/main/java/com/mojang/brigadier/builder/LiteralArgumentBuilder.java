package com.mojang.brigadier.builder;

/** Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by one fixed word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    private LiteralArgumentBuilder(String literal) {
        super(literal, word -> literal.equals(word) ? word : null);
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }
}
