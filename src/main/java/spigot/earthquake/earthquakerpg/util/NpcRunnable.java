/*
 * Plays an NPC's scripted dialogue to one player, one configured line per run, and opens the NPC's
 * menu when a line asks for it. Each run takes the next key from the supplied iterator, reads that
 * line from the given section, plays a sound and acts on the line's first word. When the keys run
 * out, the task cancels itself and removes the player from NpcListener's cooldown. The menu is
 * built from NpcMenuConfig: each top-level key is an NPC name, each child becomes an inventory
 * item, and quest items are labelled with the player's progress.
 */
package spigot.earthquake.earthquakerpg.util;

import java.util.Iterator;

import net.citizensnpcs.api.npc.NPC;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.configuration.NpcMenuConfig;
import spigot.earthquake.earthquakerpg.listener.NpcListener;
import spigot.earthquake.earthquakerpg.quest.EqQuest;
import spigot.earthquake.earthquakerpg.quest.EqQuestHandler;

public class NpcRunnable extends BukkitRunnable {
    private EarthQuakeRpg plugin;
    /**
     * Each run advances this iterator by one, so advancing it anywhere else would skip dialogue
     * lines.
     */
    private Iterator<String> itr;
    private Player player;
    private NPC npc;
    private FileConfiguration config;
    private String section;

    public NpcRunnable(EarthQuakeRpg plugin,
                       Iterator<String> itr, Player player,
                       NPC npc, FileConfiguration config, String section) {
        this.plugin = plugin;
        this.itr = itr;
        this.player = player;
        this.npc = npc;
        this.config = config;
        this.section = section;
    }

    @Override
    public void run() {

        // An empty iterator ends the dialogue, so with no keys at all the first run sends nothing
        // and only cancels and clears the cooldown entry.
        if (!itr.hasNext()) {
            this.cancel();
            NpcListener.cooldown.remove(player);
            return;
        }
        // Each key names one line under the section. For example, section "Guard" with key "1" reads path
        // "Guard.1". A missing path returns null and the split below then fails.
        String mesg = config.getString(section + "." + itr.next());
        String[] part = mesg.split(" ");
        player.playSound(player.getLocation(), Sound.VILLAGER_HAGGLE, 1.0F, 1.0F);


        // Only the first space-separated word picks the action, and any other word does nothing
        // even though the sound has already played. For "TALK Hello <npc>" and an NPC named Bob,
        // the player sees "Hello Bob"; replaceAll removes every "TALK " in the line, not only the
        // leading one.
        switch (part[0]) {
            case "TALK":
                player.sendMessage(mesg.replaceAll("TALK ", "").replaceAll("<npc>", npc.getName()));
                break;
            case "OPEN_MENU":
                openMenu(player, npc.getName());
                break;
        }
    }

    protected void openMenu(Player player, String npcName) {
        // This local config shadows the dialogue config field, so the lookups below read the menu
        // file.
        final FileConfiguration config = NpcMenuConfig.getInstance().getConfig();
        // Top-level keys are NPC names; an NPC without a menu entry gets an error message and no
        // inventory.
        if (!config.getConfigurationSection("").getKeys(false).contains(npcName)) {
            player.sendMessage(ChatColor.DARK_RED + "Error(UNKNOW) , please contact admin to fix this.");
            return;
        }
        for (String f : config.getConfigurationSection("").getKeys(false)) {

            if (f.equals(npcName)) {
                // Two rows of 9 slots; addItem fills the first free slot, so items appear in the
                // order the child keys are returned.
                Inventory inv = Bukkit.createInventory(null, 18, npcName);
                for (String s : config.getConfigurationSection(f).getKeys(false)) {
                    final EqQuestHandler questHandler = plugin.getEqQuestHandler();
                    // Keys that match a registered quest name get a status prefix; every other key
                    // becomes a plain item below.
                    if (questHandler.getQuestName().contains(s)) {

                        Knight knight = plugin.getCharacterManager().getKnight(player);
                        // The collect check runs before the status is read, once for every quest
                        // item in the menu.
                        questHandler.checkCollect(player);
                        ItemStack is = new ItemStack(Material.getMaterial(config.getInt(f + "." + s + ".type")));
                        ItemMeta im = is.getItemMeta();
                        final EqQuest quest = plugin.getEqQuestHandler().getQuest(s);

                        if (knight.getCompleted_quest().contains(s)) {
                            im.setDisplayName(ChatColor.DARK_GRAY + "[COMPLETED] " + ChatColor.RESET + s);
                        } else if (knight.getInProgres().keySet().contains(s)) {
                            // The third space-separated word of the objectives is the target
                            // count. With objectives "a b 10", progress 10 shows a gold
                            // [COMPLETED] and progress 9 shows [IN_PROGRESS]; a dark gray
                            // [COMPLETED] instead means the quest is in the completed list.
                            if (knight.getInProgres().get(s) >= Integer.valueOf(quest.getObjectives().split(" ")[2])) {
                                im.setDisplayName(ChatColor.GOLD + "[COMPLETED] " + ChatColor.RESET + s);
                            } else {
                                im.setDisplayName(ChatColor.GREEN + "[IN_PROGRESS] " + ChatColor.RESET + s);
                            }
                        } else {
                            im.setDisplayName(s);
                        }

                        im.setLore(config.getStringList(f + "." + s + ".lore"));
                        is.setItemMeta(im);
                        inv.addItem(is);
                        continue;
                    }
                    // The material is looked up by its numeric id from the type path; the lore
                    // list is empty when the path is absent.
                    ItemStack is = new ItemStack(Material.getMaterial(config.getInt(f + "." + s + ".type")));
                    ItemMeta im = is.getItemMeta();
                    im.setDisplayName(s);
                    im.setLore(config.getStringList(f + "." + s + ".lore"));
                    is.setItemMeta(im);

                    inv.addItem(is);
                }
                player.openInventory(inv);


            }
        }
    }
}
