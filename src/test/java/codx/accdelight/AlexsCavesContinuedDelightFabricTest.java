/*
 * Exercises the mod after Main.start has run its entrypoints and filled one dispatcher. It covers
 * the registry and creative tab, eating dishes and raw cuts, drops on death, config file loading
 * and the config command. Tests share LEVEL, the static ACCDConfig fields and
 * config/accdelight.toml, so a test may change them freely because restoreTheDefaults deletes the
 * file and reloads after each one. Commands go through a level-2 source whose replies collect in
 * answers, a new list for each test instance.
 */
package codx.accdelight;

import static org.junit.jupiter.api.Assertions.*;

import codx.accdelight.compat.Ids;
import codx.accdelight.config.ACCDConfig;
import codx.accdelight.config.ConfigHolder;
import codx.accdelight.item.ModItems;
import codx.accdelight.loot.Butchery;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod as the stand-in start loaded it, once, as Fabric does. */
class AlexsCavesContinuedDelightFabricTest {

    /**
     * The same path CodxSettings.Builder.build makes from the mod id plus ".toml", relative to the
     * working directory.
     */
    static final Path CONFIG = Path.of("config", "accdelight.toml");
    /**
     * Shared across tests; its game time is only ever moved forward.
     */
    static final ServerLevel LEVEL = new ServerLevel();
    static CommandDispatcher<CommandSourceStack> dispatcher;

    final List<String> answers = new ArrayList<>();
    final CommandSourceStack operator = new CommandSourceStack(2, answers::add);

    @BeforeAll
    static void start() throws Exception {
        // Removes a file left by an earlier run before the mod starts.
        Files.deleteIfExists(CONFIG);
        dispatcher = Main.start();
    }

    @AfterEach
    void restoreTheDefaults() throws Exception {
        // With the file gone, CodxSettings.load resets every value, writes the defaults and
        // ConfigHolder bakes them, undoing edits a test made to the file or to ACCDConfig fields.
        Files.deleteIfExists(CONFIG);
        ConfigHolder.load();
    }

    static Item item(String path) {
        return BuiltInRegistries.ITEM.getValue(Ids.of(path));
    }

    static LivingEntity mob(String namespace, String path, Level level) {
        // Registers an entity type under the given namespace and path and wraps it in an anonymous
        // LivingEntity in that level; only the namespace and path differ between the mobs the
        // butchery test builds.
        return new LivingEntity(Registry.register(BuiltInRegistries.ENTITY_TYPE, Ids.of(namespace, path), new EntityType<>(1.5F)), level) {};
    }

    static ItemStack eat(String path, LivingEntity eater) {
        // Returns what finishUsingItem leaves behind, e.g. a bowl after a soup.
        return item(path).finishUsingItem(new ItemStack(item(path)), eater.level(), eater);
    }

    static List<String> effects(LivingEntity entity) {
        // Each effect as its registry path plus amplifier, in the entity's active-effect order,
        // e.g. "hunger 1" for the second hunger level.
        return entity.getActiveEffects().stream()
                .map(effect -> BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value()).getPath() + " " + effect.getAmplifier())
                .toList();
    }

    static List<String> effectsAfterEating(String path) {
        // A new player for each call, so effects from earlier eating never carry over.
        LivingEntity player = mob("minecraft", "player", LEVEL);
        eat(path, player);
        return effects(player);
    }

    @Test
    void startRegistersTheItemsAndTheTab() {
        List<String> items = BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals("accdelight")).map(Identifier::getPath).toList();
        // 36 ids in this namespace, and in the same order as ModItems.paths.
        assertEquals(36, items.size());
        assertEquals(List.copyOf(ModItems.paths()), items);
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Ids.of("delicacies")));
    }

    @Test
    void tabShowsTheStewAndEveryItemInOrderUnderATranslatedTitle() throws Exception {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Ids.of("delicacies"));
        assertSame(item("primordial_stew"), tab.getIconItem().getItem());
        assertEquals(ModItems.paths().stream().map(AlexsCavesContinuedDelightFabricTest::item).toList(),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        // Component.translatable shows its key here, so the displayed title is checked as a key
        // present in en_us.json.
        String lang = new String(getClass().getResourceAsStream("/assets/accdelight/lang/en_us.json").readAllBytes());
        assertTrue(lang.contains("\"" + tab.getDisplayName().getString() + "\": "));
        ModItems.paths().forEach(path -> assertTrue(lang.contains("\"item.accdelight." + path + "\": "), path));
    }

    @Test
    void bowlDishGivesTheBowlBackAndStacksTo16() {
        assertSame(Items.BOWL, eat("mussel_soup", mob("minecraft", "player", LEVEL)).getItem());
        assertEquals(16, item("mussel_soup").getDefaultMaxStackSize());
    }

    @Test
    void dishAppliesBenefitsThenDrawbacksAsConfigured() {
        // Benefits come before drawbacks; turning off dishDrawbacks drops only weakness, and
        // turning off dishEffects drops everything.
        assertEquals(List.of("invisibility 0", "night_vision 0", "weakness 0"), effectsAfterEating("gloom_confit"));
        assertEquals(List.of("water_breathing 0", "mining_fatigue 0"), effectsAfterEating("deepsight_broth"));
        // Set directly, not through the file; restoreTheDefaults reloads after the test.
        ACCDConfig.dishDrawbacks = false;
        assertEquals(List.of("invisibility 0", "night_vision 0"), effectsAfterEating("gloom_confit"));
        ACCDConfig.dishEffects = false;
        assertEquals(List.of(), effectsAfterEating("gloom_confit"));
    }

    @Test
    void rawCutsInsideTheWindowMakeTheEaterSick() {
        LivingEntity player = mob("minecraft", "player", LEVEL);
        eat("saurian_cutlet", player);
        eat("cooked_saurian_cutlet", player);
        // A raw cut followed by a cooked one gives nothing; only the second raw cut inside the
        // window brings sickness.
        assertEquals(List.of(), effects(player));
        eat("saurian_cutlet", player);
        assertEquals(List.of("hunger 0", "nausea 0"), effects(player));
        eat("gloom_cut", player);
        assertEquals(List.of("hunger 1", "nausea 0"), effects(player));
        eat("gloom_cut", player);
        eat("gloom_cut", player);
        // Two more raw cuts raise hunger from amplifier 1 only to 2, not 3.
        assertEquals(List.of("hunger 2", "nausea 0"), effects(player));

        player.removeAllEffects();
        // rawMealWindow counts seconds of 20 ticks; with the default 30, jumping 601 ticks puts
        // the next raw cut just outside the window.
        LEVEL.setGameTime(LEVEL.getGameTime() + ACCDConfig.rawMealWindow * 20 + 1);
        eat("saurian_cutlet", player);
        // The first raw cut after the gap gives nothing again, and the one after it, inside the
        // new window, makes the eater sick.
        assertEquals(List.of(), effects(player));
        eat("saurian_cutlet", player);
        assertEquals(List.of("hunger 0", "nausea 0"), effects(player));

        ACCDConfig.rawMealSickness = false;
        player.removeAllEffects();
        // With sickness off, a raw cut right after another still gives nothing.
        eat("saurian_cutlet", player);
        assertEquals(List.of(), effects(player));
    }

    @Test
    void dyingAlexsCavesMobDropsItsCutWhereItFell() {
        // A fresh level, so the only entity in it is the drop.
        ServerLevel level = new ServerLevel();
        LivingEntity raptor = mob("alexscaves", "vallumraptor", level);
        raptor.setPos(1, 2, 3);
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(raptor, new DamageSource());
        ItemEntity drop = (ItemEntity) level.getAllEntities().iterator().next();
        assertSame(item("saurian_cutlet"), drop.getItem().getItem());
        // The count lies between 1 and extraMeatDropMax, which defaults to 2.
        assertTrue(drop.getItem().getCount() >= 1 && drop.getItem().getCount() <= ACCDConfig.extraMeatDropMax);
        // The drop keeps the mob's x and z; for a mob at y 2 it sits at 2.75.
        assertEquals(List.of(1.0, 2.75, 3.0), List.of(drop.getX(), drop.getY(), drop.getZ()));
    }

    @Test
    void butcheryDropsNothingPastItsGates() {
        ServerLevel noDrops = new ServerLevel();
        noDrops.getGameRules().set(GameRules.MOB_DROPS, false);
        // Each case returns null: mob drops turned off, a Level built with true, another
        // namespace, and the tremorsaurus path.
        assertNull(Butchery.roll(mob("alexscaves", "vallumraptor", noDrops)));
        assertNull(Butchery.roll(mob("alexscaves", "vallumraptor", new Level(true) {})));
        assertNull(Butchery.roll(mob("othermod", "vallumraptor", LEVEL)));
        assertNull(Butchery.roll(mob("alexscaves", "tremorsaurus", LEVEL)));
        ACCDConfig.extraMeatDropChance = 0;
        assertNull(Butchery.roll(mob("alexscaves", "vallumraptor", LEVEL)));
        // Chance 1 with extraMeatDrops off shows the switch alone blocks the drop.
        ACCDConfig.extraMeatDropChance = 1;
        ACCDConfig.extraMeatDrops = false;
        assertNull(Butchery.roll(mob("alexscaves", "vallumraptor", LEVEL)));
    }

    @Test
    void missingFileIsWrittenWithDefaultsAndItsEditsAreBaked() throws Exception {
        Files.deleteIfExists(CONFIG);
        ConfigHolder.load();
        String text = Files.readString(CONFIG);
        for (String line : List.of("dishEffects = true", "dishDrawbacks = true", "rawMealSickness = true", "rawMealWindow = 30",
                "extraMeatDrops = true", "extraMeatDropChance = 1.0", "extraMeatDropMax = 2")) {
            // Wrapping each line in newlines keeps e.g. "extraMeatDropMax = 20" from passing as
            // "extraMeatDropMax = 2".
            assertTrue(text.contains("\n" + line + "\n"), line);
        }
        Files.writeString(CONFIG, text.replace("extraMeatDropMax = 2", "extraMeatDropMax = 5").replace("dishDrawbacks = true", "dishDrawbacks = false"));
        ConfigHolder.load();
        assertEquals(5, ACCDConfig.extraMeatDropMax);
        assertFalse(ACCDConfig.dishDrawbacks);
    }

    @Test
    void outOfRangeOrUnreadableValuesKeepTheirDefaults() throws Exception {
        // Properties reads the names whatever their section; 0, "maybe" and 2.0 are refused and
        // reset to their defaults, while 7 lies within 1 to 16 and is kept.
        Files.writeString(CONFIG, "[rawFood]\nrawMealWindow = 0\n[butchery]\nextraMeatDrops = maybe\nextraMeatDropChance = 2.0\nextraMeatDropMax = 7\n");
        ConfigHolder.load();
        assertEquals(30, ACCDConfig.rawMealWindow);
        assertTrue(ACCDConfig.extraMeatDrops);
        assertEquals(1.0, ACCDConfig.extraMeatDropChance);
        assertEquals(7, ACCDConfig.extraMeatDropMax);
    }

    @Test
    void commandChangesASettingInTheFileAndTheGame() throws Exception {
        // Result 1, and the new value reaches both the game and the file at once.
        assertEquals(1, dispatcher.execute("accdelight config extraMeatDropMax 4", operator));
        assertEquals(4, ACCDConfig.extraMeatDropMax);
        assertTrue(Files.readString(CONFIG).contains("\nextraMeatDropMax = 4\n"));
        // The listing returns 7; answers then holds the change message at index 0 and seven "name
        // = value" lines, extraMeatDropMax last at index 7.
        assertEquals(7, dispatcher.execute("accdelight config", operator));
        assertEquals(List.of("extraMeatDropMax is now 4", "dishEffects = true"), answers.subList(0, 2));
        assertEquals("extraMeatDropMax = 4", answers.get(7));
    }

    @Test
    void commandRefusesUnknownSettingsBadValuesAndNonOperators() throws Exception {
        assertEquals(0, dispatcher.execute("accdelight config nosuch 1", operator));
        assertEquals(0, dispatcher.execute("accdelight config extraMeatDropMax 17", operator));
        // Both refusals return 0 and add only their failure messages to answers.
        assertEquals(List.of("Unknown setting 'nosuch'.", "extraMeatDropMax must be a whole number from 1 to 16."), answers);
        // A level-1 source fails requires(hasPermission(2)), and the dispatcher throws instead of
        // listing.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("accdelight config", new CommandSourceStack(1, answers::add)));
        assertEquals(2, ACCDConfig.extraMeatDropMax);
        // Neither refusal changed the game value or the file.
        assertTrue(Files.readString(CONFIG).contains("\nextraMeatDropMax = 2\n"));
    }
}
