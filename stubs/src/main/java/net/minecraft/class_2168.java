// Stand-in for Minecraft's ServerCommandSource: who runs a command, and the feedback and errors
// it was given.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    private final class_3222 player;
    private final int level;
    public final List<String> feedback = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();

    public class_2168(class_3222 player, int level) { this.player = player; this.level = level; }

    public boolean method_9259(int level) { return this.level >= level; }
    /** The player who runs the command; a source that is no player refuses it. */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("Only a player can run this command");
        return player;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        class_2561 text = message.get();
        feedback.add(text.getString());
        if (player != null) player.method_7353(text, false);
    }

    public void method_9213(class_2561 message) {
        errors.add(message.getString());
        if (player != null) player.method_7353(message, false);
    }
}
