// Stand-in for Brigadier, not the real library.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	private Command<S> command;
	private Predicate<S> requirement = source -> true;

	protected abstract T getThis();

	/** Returns the parsed value of the word, or null when a literal does not match it. */
	protected abstract Object parse(String word, Map<String, Object> arguments) throws CommandSyntaxException;

	public T then(ArgumentBuilder<S, ?> child) {
		children.add(child);
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	/** A source that fails the requirement finds no such command. */
	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	public Command<S> getCommand() {
		return command;
	}

	/** The child that takes the word; a literal is tried before the value of an argument. */
	public ArgumentBuilder<S, ?> child(String word, Map<String, Object> arguments, S source) throws CommandSyntaxException {
		CommandSyntaxException failure = new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
		for (ArgumentBuilder<S, ?> child : children) {
			try {
				if (child.requirement.test(source) && child.parse(word, arguments) != null)
					return child;
			} catch (CommandSyntaxException e) {
				failure = e;
			}
		}
		throw failure;
	}
}
