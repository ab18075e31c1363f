// Stand-in for the host (Minecraft): a goal; here it only keeps its arguments.
package net.minecraft.world.entity.ai.goal;

import java.util.List;

public abstract class Goal {
    public final List<Object> args;

    protected Goal(Object... args) { this.args = List.of(args); }
}
