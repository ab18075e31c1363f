// Stand-in for the host (Minecraft): a mob's navigation (no pathfinding here); keeps its door and float flags.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    public boolean canOpenDoors, canPassDoors, canFloat;

    public PathNavigation(Mob mob, Level level) {}
    public void setCanOpenDoors(boolean value) { canOpenDoors = value; }
    public void setCanPassDoors(boolean value) { canPassDoors = value; }
    public void setCanFloat(boolean value) { canFloat = value; }
}
