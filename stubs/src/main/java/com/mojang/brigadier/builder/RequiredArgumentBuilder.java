package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

/** Stand-in for Brigadier's RequiredArgumentBuilder: a named node whose word its argument type parses. */
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        super(name, type::parse);
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }
}
