/*
 * Declares the mod's common settings on one shared builder: each static field adds a setting under
 * a dotted path (spawns., peacefulSurface., combat., compat.) and keeps the handle that code reads
 * at runtime. SPEC then freezes the builder into the spec that the mod entry point registers.
 * Static fields initialise in source order, so a setting must be declared above SPEC to be part of
 * the built spec. Numeric settings carry inclusive bounds, and the three compat lists accept only
 * lowercase namespace:path ids.
 */
package com.zalletec.rangesmobs;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class RMConfig {
    /**
     * Shared by every field below, each call chain adding one entry to it; it is private and used
     * only while the class initialises.
     */
    private static final ModConfigSpec.Builder B = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue NATURAL_SPAWNS = B
            .comment("Spawn Range's mobs around players in appropriate environments.")
            .define("spawns.enabled", true);
    /**
     * Bounds are 40 to 24000 ticks; at 20 ticks per second the default 120 means one attempt per
     * player every six seconds, and 24000 ticks is one full day.
     */
    public static final ModConfigSpec.IntValue SPAWN_INTERVAL = B
            .comment("Ticks between Range's Mobs natural-spawn attempts per player. Higher values make Range's mobs rarer.")
            .defineInRange("spawns.attemptIntervalTicks", 120, 40, 24_000);
    public static final ModConfigSpec.IntValue MOB_CAP = B
            .comment("Maximum Range's Mobs creatures near each player. Larger values give the world a busier wildlife population.")
            .defineInRange("spawns.maxRangesMobsPerPlayer", 48, 0, 150);
    public static final ModConfigSpec.IntValue LAND_HOSTILE_SPAWN_PERCENT = B
            .comment("Percent of otherwise valid NATURAL land-hostile spawns kept. Water spawns are not reduced. 100 = vanilla frequency.")
            .defineInRange("spawns.landHostilePercent", 50, 0, 100);
    public static final ModConfigSpec.IntValue LAND_ANIMAL_SPAWN_PERCENT = B
            .comment("Percent of otherwise valid NATURAL/CHUNK_GENERATION land-animal spawns kept. Water creatures are not reduced.")
            .defineInRange("spawns.landAnimalPercent", 60, 0, 100);
    public static final ModConfigSpec.BooleanValue HABITAT_SPAWNS = B
            .comment("Restrict Range's natural mob spawns to suitable biomes and habitats.")
            .define("spawns.enforceBiomeHabitats", true);

    public static final ModConfigSpec.BooleanValue PEACEFUL_SURFACE = B
            .comment("Master switch for the peaceful-surface restrictions below. Restricted hostile categories may naturally spawn only at or below peacefulSurface.maxY.")
            .define("peacefulSurface.enabled", false);
    public static final ModConfigSpec.IntValue PEACEFUL_SURFACE_MAX_Y = B
            .comment("Highest Y level allowed for categories restricted by peaceful surface. Default 60 means Y 60 or deeper.")
            .defineInRange("peacefulSurface.maxY", 60, -64, 320);
    public static final ModConfigSpec.BooleanValue PEACEFUL_VANILLA_MONSTERS = B
            .comment("When peaceful surface is enabled, keep vanilla/other-mod land monsters at or below maxY. Water monsters are exempt.")
            .define("peacefulSurface.restrictVanillaMonsters", true);
    public static final ModConfigSpec.BooleanValue PEACEFUL_RANGES_MONSTERS = B
            .comment("When peaceful surface is enabled, keep Range's land monsters at or below maxY.")
            .define("peacefulSurface.restrictRangesMonsters", true);
    public static final ModConfigSpec.BooleanValue PEACEFUL_HOSTILE_ANIMALS = B
            .comment("When peaceful surface is enabled, keep Range's hostile land animals (bears, boars, crocodiles) at or below maxY. Sharks/killer squids remain unaffected.")
            .define("peacefulSurface.restrictHostileAnimals", false);
    public static final ModConfigSpec.BooleanValue NO_SUN_BURN = B
            .comment("Extinguish daylight ignition for zombies, skeletons, husks, strays, drowned and Range's undead.")
            .define("combat.preventSunBurn", true);
    /**
     * No description is attached, so the generated config file shows only the key and default for
     * this entry and the other entries without a comment call.
     */
    public static final ModConfigSpec.BooleanValue EQUIP_VANILLA = B
            .define("combat.equipVanillaMonsters", true);
    public static final ModConfigSpec.BooleanValue WEBS = B
            .define("combat.spiderWebProjectiles", true);
    /**
     * Bounds are 20 to 1200 ticks; the default 100 is five seconds at 20 ticks per second.
     */
    public static final ModConfigSpec.IntValue WEB_INTERVAL = B
            .defineInRange("combat.spiderWebCooldownTicks", 100, 20, 1200);
    public static final ModConfigSpec.BooleanValue AQUATIC_GRAB = B
            .define("combat.aquaticGrabs", true);
    /**
     * A double value, so reach can be fractional, for example 2.5 blocks, up to the bound of 8.
     */
    public static final ModConfigSpec.DoubleValue SQUID_GRAB_REACH = B
            .comment("Killer squid max grab distance, in blocks (3 by default). Does not increase chase range.")
            .defineInRange("combat.killerSquidGrabReachBlocks", 3.0, 1.0, 8.0);
    /**
     * Bounds are 10 to 300 ticks; the default 70 is 3.5 seconds.
     */
    public static final ModConfigSpec.IntValue GRAB_DURATION = B
            .defineInRange("combat.aquaticGrabTicks", 70, 10, 300);
    public static final ModConfigSpec.BooleanValue BANDIT_GRIEFING = B
            .comment("Let some bandits carry TNT.")
            .define("combat.banditGriefing", true);
    /**
     * Read as a percentage from 0 to 100; the default 20 corresponds to one in five.
     */
    public static final ModConfigSpec.IntValue BANDIT_GRIEFER_PERCENT = B
            .comment("Percent of bandits rolled as griefers when bandit griefing is on.")
            .defineInRange("combat.banditGrieferPercent", 20, 0, 100);

    /**
     * The validator takes each element as an Object and accepts it only if it is a String of the
     * form namespace:path built from lowercase letters, digits and _ . - (plus / in the path). For
     * example a:b_c/d passes, while A:b or a value with no colon fails. An empty list is allowed.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MINING_SWORDS = B
            .comment("Optional Range's Mining item IDs. Unknown IDs are ignored; Vanilla fallback always exists.")
            .defineListAllowEmpty("compat.rangesMiningMelee",
                    List.of("rangesmining:copper_sword", "rangesmining:bronze_sword", "rangesmining:steel_sword"),
                    () -> "",
                    v -> v instanceof String s && s.matches("[a-z0-9_.-]+:[a-z0-9_./-]+"));
    /**
     * Same id pattern and empty-list allowance as the melee list.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MINING_BOWS = B
            .defineListAllowEmpty("compat.rangesMiningRanged",
                    List.of("rangesmining:bow", "rangesmining:longbow"),
                    () -> "",
                    v -> v instanceof String s && s.matches("[a-z0-9_.-]+:[a-z0-9_./-]+"));
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MINING_ARMOR = B
            .defineListAllowEmpty("compat.rangesMiningArmor",
                    List.of("rangesmining:copper_helmet", "rangesmining:copper_chestplate", "rangesmining:copper_leggings", "rangesmining:copper_boots"),
                    () -> "",
                    v -> v instanceof String s && s.matches("[a-z0-9_.-]+:[a-z0-9_./-]+"));

    /**
     * Must stay below every define call, because build() captures only the entries defined so far.
     */
    public static final ModConfigSpec SPEC = B.build();

    /**
     * Private, so the class only holds static settings.
     */
    private RMConfig() {
    }
}
