// Stand-in for Brigadier's LiteralArgumentBuilder: a literal command node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {
    public final String literal;
    public final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    public LiteralArgumentBuilder(String literal) { this.literal = literal; }
    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    public LiteralArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
    /**
     * A second child with the same literal replaces the first here, whereas Brigadier merges them.
     */
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) { children.put(child.literal, child); return this; }
}
