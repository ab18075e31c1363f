/*
 * Lists each prehistoric species as a fixed record of id, width, height and MobCategory, kept in
 * one immutable list. The categories here are the same values PrehistoricMob switches on for
 * entity types: WATER_CREATURE gives swimming, MONSTER adds melee attacks on players, and CREATURE
 * adds neither. Flying is not a category but comes from the id. Of the eleven ids in
 * FLYING_SPECIES, all appear here; onyc is the only MONSTER among them, so it would both fly and
 * attack, while the rest are CREATURE and none are WATER_CREATURE.
 */
package com.zalletec.rangesmobs;

import java.util.List;

import net.minecraft.world.entity.MobCategory;

/**
 * A holder for one static list and nothing else. List.of builds an unmodifiable list and rejects
 * null elements when the class initialises. It accepts duplicates, though, so a repeated id is not
 * caught here, unlike a repeat in the Set.of behind FLYING_SPECIES. The first fifteen entries,
 * amargasaurus through utahraptor, come before an alphabetical run that starts again at achatina,
 * so position carries no meaning and a lookup by id must scan the list.
 */
public final class PrehistoricRoster
{
    /**
     * An immutable record whose equals and hashCode compare all four components, so two entries
     * sharing an id but differing in size are not equal. Ids are lowercase with underscores and
     * are compared exactly, case included, against registry paths in PrehistoricMob. Across the
     * list, widths run from 0.58 (mesopithecus) to 2.5 and heights from 0.44 (trilobite) to 6.0
     * (titanosaur). Many species are therefore taller than they are wide; brachiosaurus, for
     * example, is 2.5 wide and 5.75 tall.
     */
    public record Entry(String id, float width, float height, MobCategory category) {}

    /**
     * The list is not sorted and ids should stay unique. Widths stop at 2.5 while
     * heights do not; flying species also need a matching id in FLYING_SPECIES.
     */
    public static final List<Entry> ALL = List.of(
        new Entry("amargasaurus", 2.5f, 3.19f, MobCategory.CREATURE),
        new Entry("archelon", 2.5f, 1.25f, MobCategory.WATER_CREATURE),
        new Entry("arctodus", 1.55f, 2.25f, MobCategory.MONSTER),
        new Entry("brachiosaurus", 2.5f, 5.75f, MobCategory.CREATURE),
        new Entry("ceratosaurus", 2.36f, 2.35f, MobCategory.MONSTER),
        new Entry("deinonychus", 2.45f, 2.25f, MobCategory.MONSTER),
        new Entry("deinosuchus", 2.5f, 1.32f, MobCategory.MONSTER),
        new Entry("elasmosaurus", 2.5f, 1.36f, MobCategory.WATER_CREATURE),
        new Entry("glyptodon", 2.5f, 2.62f, MobCategory.CREATURE),
        new Entry("kronosaurus", 2.5f, 1.26f, MobCategory.WATER_CREATURE),
        new Entry("maiasaura", 2.5f, 2.56f, MobCategory.CREATURE),
        new Entry("megachelon", 2.5f, 2.14f, MobCategory.WATER_CREATURE),
        new Entry("styracosaurus", 2.42f, 2.39f, MobCategory.CREATURE),
        new Entry("thorny_dragon", 2.5f, 0.94f, MobCategory.MONSTER),
        new Entry("utahraptor", 2.5f, 3.33f, MobCategory.MONSTER),
        new Entry("achatina", 1.34f, 1.25f, MobCategory.CREATURE),
        new Entry("allosaurus", 2.5f, 2.83f, MobCategory.MONSTER),
        new Entry("ammonite", 1.03f, 1.5f, MobCategory.WATER_CREATURE),
        new Entry("angler", 1.75f, 1.41f, MobCategory.WATER_CREATURE),
        new Entry("ankylosaurus", 2.5f, 2.04f, MobCategory.CREATURE),
        new Entry("archaeopteryx", 1.05f, 0.96f, MobCategory.CREATURE),
        new Entry("argentavis", 2.5f, 2.42f, MobCategory.CREATURE),
        new Entry("arthropluera", 2.1f, 0.56f, MobCategory.MONSTER),
        new Entry("baryonyx", 2.5f, 2.33f, MobCategory.MONSTER),
        new Entry("basilosaurus", 2.5f, 1.19f, MobCategory.WATER_CREATURE),
        new Entry("beelzebufo", 1.0f, 0.88f, MobCategory.CREATURE),
        new Entry("brontosaurus", 2.5f, 4.19f, MobCategory.CREATURE),
        new Entry("carbonemys", 1.58f, 1.38f, MobCategory.CREATURE),
        new Entry("carcharodontosaurus", 2.5f, 3.0f, MobCategory.MONSTER),
        new Entry("carnotaurus", 2.5f, 3.19f, MobCategory.MONSTER),
        new Entry("castoroides", 1.68f, 0.88f, MobCategory.CREATURE),
        new Entry("chalicotherium", 1.5f, 2.4f, MobCategory.CREATURE),
        new Entry("cnidaria", 1.0f, 1.62f, MobCategory.WATER_CREATURE),
        new Entry("coelacanth", 1.31f, 1.12f, MobCategory.WATER_CREATURE),
        new Entry("compy", 0.99f, 0.9f, MobCategory.MONSTER),
        new Entry("daeodon", 1.98f, 2.09f, MobCategory.CREATURE),
        new Entry("dilophosaurus", 2.5f, 3.31f, MobCategory.MONSTER),
        new Entry("dimetrodon", 2.5f, 1.88f, MobCategory.CREATURE),
        new Entry("dimorphodon", 2.5f, 1.09f, MobCategory.CREATURE),
        new Entry("diplocaulus", 2.28f, 0.62f, MobCategory.CREATURE),
        new Entry("diplodocus", 2.5f, 3.62f, MobCategory.CREATURE),
        new Entry("dire_wolf", 1.93f, 1.56f, MobCategory.CREATURE),
        new Entry("direbear", 1.93f, 2.81f, MobCategory.CREATURE),
        new Entry("dodo", 0.6f, 0.92f, MobCategory.CREATURE),
        new Entry("doedicurus", 2.5f, 2.62f, MobCategory.CREATURE),
        new Entry("dung_beetle", 1.0f, 0.81f, MobCategory.CREATURE),
        new Entry("dunkleosteus", 2.38f, 1.56f, MobCategory.WATER_CREATURE),
        new Entry("electrophorus", 2.5f, 0.66f, MobCategory.WATER_CREATURE),
        new Entry("equus", 1.41f, 2.91f, MobCategory.CREATURE),
        new Entry("eurypterid", 1.73f, 0.69f, MobCategory.MONSTER),
        new Entry("gallimimus", 2.5f, 3.09f, MobCategory.CREATURE),
        new Entry("giant_bee", 1.51f, 1.02f, MobCategory.CREATURE),
        new Entry("giant_dragonfly", 2.5f, 1.62f, MobCategory.CREATURE),
        new Entry("giant_scorpion", 1.58f, 1.19f, MobCategory.MONSTER),
        new Entry("giant_sloth", 1.99f, 2.62f, MobCategory.CREATURE),
        new Entry("giant_spider", 1.5f, 1.25f, MobCategory.MONSTER),
        new Entry("giganotosaurus", 2.5f, 3.21f, MobCategory.MONSTER),
        new Entry("gigantopithecus", 1.5f, 2.5f, MobCategory.CREATURE),
        new Entry("hesperornis", 0.76f, 1.34f, MobCategory.CREATURE),
        new Entry("hyaenodon", 2.23f, 1.56f, MobCategory.CREATURE),
        new Entry("ichthyornis", 2.5f, 1.07f, MobCategory.CREATURE),
        new Entry("ichthyosaur", 2.17f, 1.19f, MobCategory.WATER_CREATURE),
        new Entry("iguanodon", 2.5f, 2.33f, MobCategory.CREATURE),
        new Entry("kairuku", 0.75f, 1.88f, MobCategory.CREATURE),
        new Entry("kaprosuchus", 2.5f, 1.19f, MobCategory.MONSTER),
        new Entry("kentrosaurus", 1.92f, 1.61f, MobCategory.CREATURE),
        new Entry("leech", 1.72f, 0.47f, MobCategory.CREATURE),
        new Entry("leedsichthys", 2.5f, 2.25f, MobCategory.WATER_CREATURE),
        new Entry("liopleurodon", 2.46f, 0.88f, MobCategory.WATER_CREATURE),
        new Entry("lystrosaurus", 0.78f, 0.86f, MobCategory.CREATURE),
        new Entry("mammoth", 2.23f, 3.06f, MobCategory.CREATURE),
        new Entry("manta", 2.5f, 0.56f, MobCategory.WATER_CREATURE),
        new Entry("megalania", 2.5f, 1.19f, MobCategory.MONSTER),
        new Entry("megaloceros", 2.25f, 3.31f, MobCategory.CREATURE),
        new Entry("megalodon", 2.5f, 2.25f, MobCategory.WATER_CREATURE),
        new Entry("megalosaurus", 2.5f, 2.31f, MobCategory.MONSTER),
        new Entry("mesopithecus", 0.58f, 0.96f, MobCategory.CREATURE),
        new Entry("microraptor", 0.95f, 0.86f, MobCategory.CREATURE),
        new Entry("mosasaur", 2.5f, 1.12f, MobCategory.WATER_CREATURE),
        new Entry("moschops", 0.91f, 1.0f, MobCategory.CREATURE),
        new Entry("onyc", 2.31f, 1.03f, MobCategory.MONSTER),
        new Entry("otter", 1.69f, 0.8f, MobCategory.CREATURE),
        new Entry("oviraptor", 2.29f, 2.39f, MobCategory.CREATURE),
        new Entry("ovis", 0.79f, 1.5f, MobCategory.CREATURE),
        new Entry("pachycephalosaurus", 2.5f, 2.52f, MobCategory.CREATURE),
        new Entry("pachyrhinosaurus", 2.5f, 2.33f, MobCategory.CREATURE),
        new Entry("paraceratherium", 2.36f, 3.41f, MobCategory.CREATURE),
        new Entry("parasaurolophus", 2.5f, 2.56f, MobCategory.CREATURE),
        new Entry("pegomastax", 0.97f, 0.86f, MobCategory.CREATURE),
        new Entry("pelagornis", 2.5f, 2.72f, MobCategory.CREATURE),
        new Entry("phiomia", 0.93f, 1.28f, MobCategory.CREATURE),
        new Entry("piranha", 0.81f, 0.81f, MobCategory.WATER_CREATURE),
        new Entry("plesiosaur", 2.5f, 0.96f, MobCategory.WATER_CREATURE),
        new Entry("procoptodon", 1.72f, 2.75f, MobCategory.CREATURE),
        new Entry("pteranodon", 2.5f, 2.06f, MobCategory.CREATURE),
        new Entry("quetzalcoatlus", 2.5f, 4.4f, MobCategory.CREATURE),
        new Entry("raptor", 2.34f, 2.12f, MobCategory.MONSTER),
        new Entry("sabertooth", 1.79f, 1.5f, MobCategory.CREATURE),
        new Entry("sabertooth_salmon", 1.15f, 0.81f, MobCategory.WATER_CREATURE),
        new Entry("sarcosuchus", 2.5f, 1.06f, MobCategory.MONSTER),
        new Entry("spinosaurus", 2.5f, 3.19f, MobCategory.MONSTER),
        new Entry("stegosaurus", 2.5f, 2.88f, MobCategory.CREATURE),
        new Entry("tapejara", 2.5f, 2.17f, MobCategory.CREATURE),
        new Entry("terror_bird", 1.65f, 3.75f, MobCategory.MONSTER),
        new Entry("therizinosaurus", 2.5f, 2.51f, MobCategory.MONSTER),
        new Entry("thylacoleo", 1.71f, 1.43f, MobCategory.MONSTER),
        new Entry("titanoboa", 2.5f, 0.88f, MobCategory.MONSTER),
        new Entry("titanomyrma", 1.03f, 0.81f, MobCategory.CREATURE),
        new Entry("titanosaur", 2.5f, 6.0f, MobCategory.CREATURE),
        new Entry("trex", 2.5f, 2.94f, MobCategory.MONSTER),
        new Entry("triceratops", 2.5f, 2.5f, MobCategory.CREATURE),
        new Entry("trilobite", 1.38f, 0.44f, MobCategory.CREATURE),
        new Entry("troodon", 1.87f, 1.73f, MobCategory.MONSTER),
        new Entry("tusoteuthis", 2.34f, 1.25f, MobCategory.WATER_CREATURE),
        new Entry("woolly_rhino", 1.82f, 2.0f, MobCategory.CREATURE),
        new Entry("yutyrannus", 2.5f, 2.48f, MobCategory.MONSTER)
    );

    /**
     * Blocks instantiation; ALL is reached statically and is built when the class first
     * initialises.
     */
    private PrehistoricRoster()
    {
    }
}
