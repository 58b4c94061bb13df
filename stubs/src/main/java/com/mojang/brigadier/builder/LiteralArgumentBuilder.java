package com.mojang.brigadier.builder;

/** Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by one fixed word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public String getName() {
        return literal;
    }

    @Override
    public Object parse(String word) {
        return literal.equals(word) ? word : null;
    }
}
