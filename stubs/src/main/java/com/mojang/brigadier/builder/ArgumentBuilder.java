package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/** Stand-in for Brigadier's ArgumentBuilder; the stand-in dispatcher walks these nodes directly. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    private final String name;
    private final Function<String, Object> parser;
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    /** The parser gives the value this node takes from one word of input, or null when the word does not fit. */
    ArgumentBuilder(String name, Function<String, Object> parser) {
        this.name = name;
        this.parser = parser;
    }

    @SuppressWarnings("unchecked")
    private T getThis() {
        return (T) this;
    }

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public String getName() {
        return name;
    }

    public Object parse(String word) {
        return parser.apply(word);
    }

    public List<ArgumentBuilder<S, ?>> getArguments() {
        return arguments;
    }

    public Command<S> getCommand() {
        return command;
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }
}
