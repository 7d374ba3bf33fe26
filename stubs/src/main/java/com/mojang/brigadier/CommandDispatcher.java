// Stand-in for Brigadier: holds the registered command trees, runs typed lines and completes partial ones.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Returns nothing in this stub, whereas Brigadier's register returns the built
     * LiteralCommandNode.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs a typed line (no leading slash) and returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        // Splits on each single space, so two spaces in a row give an empty word. Brigadier
        // instead reads the line with a StringReader.
        String[] words = input.split(" ", -1);
        Command<S> command = walk(words, words.length, source, arguments).getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    /** Completions for the last (partial) word of a typed line. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        // This stub takes the raw line and source, whereas Brigadier's getCompletionSuggestions
        // takes a ParseResults.
        Map<String, Object> arguments = new HashMap<>();
        String[] words = input.split(" ", -1);
        int start = input.lastIndexOf(' ') + 1;
        List<Suggestion> list = new ArrayList<>();
        try {
            ArgumentBuilder<S, ?> node = walk(words, words.length - 1, source, arguments);
            CommandContext<S> context = new CommandContext<>(source, arguments);
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                if (child.getRequirement().test(source)) {
                    list.addAll(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
                }
            }
        } catch (CommandSyntaxException e) {
            // The line before the partial word does not parse: nothing to suggest.
        }
        return CompletableFuture.completedFuture(new Suggestions(list));
    }

    /** Matches the first count words from the root, storing argument values; returns the last node matched. */
    private ArgumentBuilder<S, ?> walk(String[] words, int count, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        for (int i = 0; i < count; i++) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            boolean permitted = false;
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                if (!child.getRequirement().test(source)) {
                    continue;
                }
                permitted = true;
                try {
                    if (child.parse(words[i], arguments)) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = error == null ? e : error;
                }
            }
            if (next == null) {
                if (node == root) {
                    throw new CommandSyntaxException("Unknown command: " + words[0]);
                }
                if (!permitted) {
                    throw new CommandSyntaxException("Trailing input: '" + String.join(" ", Arrays.copyOfRange(words, i, count)) + "'");
                }
                throw error != null ? error : new CommandSyntaxException("Incorrect argument for command: '" + words[i] + "'");
            }
            node = next;
        }
        return node;
    }
}
