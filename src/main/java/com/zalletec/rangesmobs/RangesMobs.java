/*
 * Acts as the mod entry point. The constructor attaches the entity, item and creative-tab
 * registers to the mod bus and creates the spawn eggs. It also adds listeners for attribute
 * creation and SkinSync::register, registers four handler objects on the game event bus, and
 * registers the common config spec.
 */
package com.zalletec.rangesmobs;

import com.mojang.logging.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(RangesMobs.MODID)
public class RangesMobs {
    public static final String MODID="rangesmobs";
    public static final Logger LOGGER=LogUtils.getLogger();
    public static final DeferredRegister.Items ITEMS=DeferredRegister.createItems(MODID);
    private static final DeferredRegister<CreativeModeTab> TABS=DeferredRegister.create(Registries.CREATIVE_MODE_TAB,MODID);
    public static final Map<String,DeferredHolder<Item,DeferredSpawnEggItem>> EGGS=new LinkedHashMap<>();

    /**
     * The icon needs an egg keyed trex in EGGS by the time the tab draws it; the tab lists every
     * egg in EGGS insertion order.
     */
    public static final DeferredHolder<CreativeModeTab,CreativeModeTab> TAB=TABS.register("mobs",()->CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.rangesmobs"))
            .icon(()->EGGS.get("trex").get().getDefaultInstance())
            .displayItems((parameters,output)->EGGS.values().forEach(e->output.accept(e.get()))).build());

    public RangesMobs(IEventBus modBus, ModContainer container){
        // registerEggs runs between the entity and item register calls, so its egg items are in
        // ITEMS before the item registration event fires.
        RMEntities.ENTITIES.register(modBus); RMEntities.registerEggs(); ITEMS.register(modBus); TABS.register(modBus);
        modBus.addListener(RMEntities::attributes);
        modBus.addListener(SkinSync::register);
        NeoForge.EVENT_BUS.register(new MobBehaviors());
        NeoForge.EVENT_BUS.register(new SpawnControls());
        NeoForge.EVENT_BUS.register(new WaveDirector());
        NeoForge.EVENT_BUS.register(new SkinSync());
        container.registerConfig(ModConfig.Type.COMMON, RMConfig.SPEC);
    }
}
