/*
 * Builds the plugin's chest-style menus as Bukkit inventories: a player-interaction menu, the main
 * RPG menu, a quest list, a stat view and a party view. Each builder creates a fresh inventory
 * held by the viewing player and fills it with items from customItem or with player heads from the
 * plugin's item utility. It returns the inventory without opening it. Quest, stat and party menus
 * read the viewer's Knight and party when they are built, so their text is a snapshot. The only
 * state kept between calls is playerInvTarget, which playerInv fills.
 */
package spigot.earthquake.earthquakerpg.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.Knight;
import spigot.earthquake.earthquakerpg.characters.KnightParty;
import spigot.earthquake.earthquakerpg.quest.EqQuest;

public class RpgMenuUtil {

    private EarthQuakeRpg plugin;
    /**
     * Maps each player who opened the interaction menu to the player it was opened for. Only
     * playerInv writes it, and one viewer holds one target at a time.
     */
    public HashMap<Player, Player> playerInvTarget;

    public RpgMenuUtil(EarthQuakeRpg plugin) {
        this.plugin = plugin ;
        playerInvTarget = new HashMap<>() ;
    }

    /**
     * Builds the 9-slot menu p sees when interacting with q. addItem puts Stalk, Private Message
     * and Invite Party in slots 0 to 2 in that order, and Close sits in the last slot, 8. It also
     * records q as p's current target.
     */
    public Inventory playerInv(Player p, Player q){
        Inventory inv = Bukkit.createInventory(p,9,ChatColor.GREEN + "Interactive GUI") ;
        ItemStack checkLevel = customItem(ChatColor.YELLOW + "" + ChatColor.BOLD + "Stalk", Material.PAPER,
                Arrays.asList(ChatColor.GRAY + "Stalk this player level , class and more!")) ;

        ItemStack pm = customItem(ChatColor.BLUE + "" + ChatColor.BOLD + "Private Message", Material.SIGN,
                Arrays.asList(ChatColor.GRAY + "Chat with this player without let another player see",
                        ChatColor.GREEN + "Plugin: i4Chat" + ChatColor.DARK_GRAY + "(Created by chatdev42)")) ;

        ItemStack inviteParty = customItem(ChatColor.WHITE + "" + ChatColor.BOLD + "Invite Party", Material.DIAMOND_CHESTPLATE,
                Arrays.asList(ChatColor.GRAY + "Invite him to join your party")) ;

        ItemStack exit = customItem(ChatColor.YELLOW + "" + ChatColor.BOLD + "Close",Material.COMPASS,Arrays.asList(ChatColor.GRAY + "Close menu")) ;

        inv.addItem(checkLevel) ;
        inv.addItem(pm) ;
        inv.addItem(inviteParty) ;
        inv.setItem(8,exit) ;

        // Drops any earlier target for p, so the map points at the player from the most recent
        // menu.
        if(playerInvTarget.containsKey(p)){
            playerInvTarget.remove(p) ;
        }
        playerInvTarget.put(p,q) ;

        return inv ;

    }

    /**
     * Lists each quest in the knight's in-progress map as a book named after the quest, with an
     * objective line and a status. A quest counts as completed when its progress reaches the
     * count, which is the third space-separated word of its objective string. With no quests in
     * progress, the 9-slot inventory comes back empty. Books past the ninth do not fit and are
     * left out by addItem.
     */
    public Inventory QuestMenu(Player p) {
        Inventory inv = Bukkit.createInventory(p, 9, ChatColor.DARK_RED + "Quest Menu");
        Knight knight = plugin.getCharacterManager().getKnight(p);

        if (!knight.getInProgres().isEmpty()) {
            // Runs once, before any progress value is read in the loop below.
            EarthQuakeRpg.instance.getEqQuestHandler().checkCollect(p);

            for (String questName : knight.getInProgres().keySet()) {
                EqQuest quest = EarthQuakeRpg.instance.getEqQuestHandler().getQuest(questName);
                String objectiveText = "";

                // Objective strings are space-separated with the type first. For example, "KILL
                // ZOMBIE 10" becomes "Kill 10 ZOMBIE" and "TALK Guard" becomes "Talk to Guard". A
                // type not listed here leaves the objective text empty.
                switch (quest.getObjectives().split(" ")[0]) {
                    case "KILL":
                        objectiveText = ChatColor.GRAY + "Kill " + quest.getObjectives().split(" ")[2] + " "
                                + quest.getObjectives().split(" ")[1];
                        break;
                    case "TALK":
                        objectiveText = ChatColor.GRAY + "Talk to " + quest.getObjectives().split(" ")[1];
                        break;
                    case "COLLECT":
                        objectiveText = ChatColor.GRAY + "Collect " + quest.getObjectives().split(" ")[2] + " "
                                + quest.getObjectives().split(" ")[1];
                        break;
                }

                // Progress is compared with the parsed count. With "KILL ZOMBIE 10", a progress of
                // 10 or more shows Completed with the reward hint, while 9 shows In Progress.
                if (knight.getInProgres().get(questName) >= Integer.valueOf(quest.getObjectives().split(" ")[2])) {
                    inv.addItem(customItem(questName, Material.BOOK,
                            Arrays.asList(ChatColor.DARK_AQUA + "Status: " + ChatColor.GOLD + "Completed",
                                    ChatColor.DARK_GRAY + "Objective: " + objectiveText,
                                    ChatColor.WHITE + "[" + ChatColor.GREEN + "Click" + ChatColor.WHITE + "] "
                                            + ChatColor.YELLOW + "To get the reward")));
                } else {
                    inv.addItem(customItem(questName, Material.BOOK,
                            Arrays.asList(ChatColor.DARK_AQUA + "Status: " + ChatColor.AQUA + "In Progress",
                                    ChatColor.DARK_GRAY + "Objective: " + objectiveText)));
                }

            }
        }
        return inv;
    }

    /**
     * Builds the 18-slot main menu. The five items added with addItem land in slots 0 to 4 of the
     * first row. The quest menu starts the second row at slot 9 and Close takes the last slot, 17.
     * The HP and Mana items carry only fixed text, not the player's values.
     */
    public Inventory MainMenu(Player p){
        Inventory inv = Bukkit.createInventory(p,18,"" + ChatColor.RED + ChatColor.BOLD + "RPG Menu") ;

        ItemStack playerStat = customItem(ChatColor.GREEN + "" + ChatColor.BOLD + "Player Stat" , Material.PAPER,
                Arrays.asList(ChatColor.GRAY + "Click me to see your stat",
                        ChatColor.GRAY + "(included your level , class , exp and more!) ")) ;

        ItemStack addStat = customItem(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Add your stat", Material.RED_ROSE,
                Arrays.asList(ChatColor.GRAY + "STR - increase your attack damage",
                        ChatColor.GRAY + "DEX - increase your arrow attack damage",
                        ChatColor.GRAY + "CON - increase your HP" ,
                        ChatColor.GRAY + "INTE - increase your magic Damage",
                        ChatColor.GRAY + "AP - increase your armor penetration"
                        , ChatColor.GRAY + "MP - increase your magic penetration")) ;

        ItemStack party = customItem(ChatColor.WHITE + "" + ChatColor.BOLD + "Party", Material.DIAMOND_CHESTPLATE,
                Arrays.asList(ChatColor.GRAY + "Want play with your friends ?",
                        ChatColor.GRAY + "You can party with them , and share exp together!",
                        ChatColor.GRAY + "In party , you guys can fight arena together!")) ;

        ItemStack hp = customItem(ChatColor.RED + "" + ChatColor.BOLD + "HP",Material.REDSTONE,Arrays.asList(ChatColor.GRAY + "Your Hp percentage")) ;
        ItemStack mana = customItem(ChatColor.BLUE + "" + ChatColor.BOLD + "Mana", Material.LAPIS_ORE,Arrays.asList(ChatColor.GRAY + "Your Mana percentage")) ;

        ItemStack questMenu = customItem(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Quest Menu", Material.BOOK_AND_QUILL,
                Arrays.asList(ChatColor.GRAY + "List all of your in progress quest")) ;

        ItemStack exit = customItem(ChatColor.YELLOW + "" + ChatColor.BOLD + "Close",Material.COMPASS,Arrays.asList(ChatColor.GRAY + "Close menu")) ;

        inv.addItem(playerStat) ;
        inv.addItem(addStat) ;
        inv.addItem(party) ;
        inv.addItem(hp) ;
        inv.addItem(mana);

        inv.setItem(9,questMenu);
        inv.setItem(17,exit) ;

        return inv ;
    }

    /**
     * Shows the viewer's six stats and remaining skill points in slots 0 to 6, leaves slot 7 empty
     * and puts Close in slot 8. Values are read from the Knight when the menu is built, so a
     * changed stat only shows once the menu is rebuilt.
     */
    public Inventory AddStatMenu(Player p) {
        Knight knight = plugin.getCharacterManager().getKnight(p) ;
        Inventory inv = Bukkit.createInventory(p,9,"" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Add your stat");

        ItemStack str = customItem(ChatColor.RED + "Strength",Material.IRON_SWORD
        ,Arrays.asList(ChatColor.GRAY + "Current STR: " + knight.getStrength())) ;

        ItemStack dex = customItem(ChatColor.DARK_GREEN + "Dexterity" , Material.BOW,
                Arrays.asList(ChatColor.GRAY + "Current DEX: " + knight.getDexterity())) ;

        ItemStack con = customItem(ChatColor.GOLD + "Constitution", Material.ARMOR_STAND
                ,Arrays.asList(ChatColor.GRAY + "Current CON: " + knight.getConstitution())) ;

        ItemStack inte = customItem(ChatColor.DARK_PURPLE + "Intelligence",Material.STICK
                ,Arrays.asList(ChatColor.GRAY + "Current INTE: " + knight.getIntelligence())) ;

        ItemStack AP = customItem(ChatColor.DARK_GRAY + "AP" , Material.IRON_CHESTPLATE,
                Arrays.asList(ChatColor.GRAY + "Current AP: " + knight.getAP())) ;

        ItemStack MP = customItem(ChatColor.LIGHT_PURPLE + "MP" , Material.DIAMOND_CHESTPLATE
                ,Arrays.asList(ChatColor.GRAY + "Current MP: " + knight.getMP())) ;

        ItemStack skillPoint = customItem(ChatColor.AQUA + "" + ChatColor.BOLD + "Skill Point", Material.STONE_BUTTON
                ,Arrays.asList(ChatColor.GRAY + "Current SP: " + knight.getSkillPoint())) ;

        ItemStack back = customItem(ChatColor.YELLOW + "" + ChatColor.BOLD + "CLOSE",Material.COMPASS,
                Arrays.asList(ChatColor.GRAY + "CLOSE RPG menu")) ;

        inv.setItem(0,str);
        inv.setItem(1,dex);
        inv.setItem(2,con);
        inv.setItem(3,inte);
        inv.setItem(4,AP);
        inv.setItem(5,MP);
        inv.setItem(6,skillPoint);
        inv.setItem(8,back);

        return inv ;

    }

    /**
     * Builds the 27-slot party view. Member heads are added from slot 0 with addItem. The fixed
     * bottom-row slots are set after the heads: Create Party at 18, Leave Party at 19 and Close at
     * 26. The two party buttons change colour and text depending on whether the viewer has a
     * party.
     */
    public Inventory PartyMenu(Player p ){

        Inventory inv = Bukkit.createInventory(p,27,"" + ChatColor.WHITE + ChatColor.BOLD + "Party") ;
        KnightParty party = plugin.getKnightPartyManager().getParty(p) ;
        if(party != null){
            // The leader sees its own head as YOU with a leader tag, then every other member with
            // private-message and kick click hints.
            if(party.isLeader(p)){
                inv.addItem(plugin.getItemUtil().getPlayerHead(p,
                        "" + ChatColor.WHITE + ChatColor.BOLD + "YOU" + ChatColor.GOLD + ChatColor.BOLD + "[LEADER]",
                        Arrays.asList(ChatColor.YELLOW + "Class: " + ChatColor.GREEN + ChatColor.BOLD +  plugin.getCharacterManager().getKnight(p).getKnightClass().getName() ,
                                ChatColor.YELLOW + "Level: " + ChatColor.GRAY + plugin.getCharacterManager().getKnight(p).getLevel() ,
                                ChatColor.YELLOW + "World: " + p.getWorld().getName()))) ;
                for(Player player : party.getMember()){

                    // Skips the leader's own entry, which was already added above as YOU.
                    if(player != p){
                        inv.addItem(plugin.getItemUtil().getPlayerHead(player, player.getName(),
                                Arrays.asList(ChatColor.YELLOW + "Class: " + ChatColor.GREEN + ChatColor.BOLD +plugin.getCharacterManager().getKnight(player).getKnightClass().getName(),
                                        ChatColor.YELLOW + "Level: " + ChatColor.GRAY + plugin.getCharacterManager().getKnight(player).getLevel() ,
                                        ChatColor.YELLOW + "World: " + player.getWorld().getName(),
                                        ChatColor.WHITE + "[" + ChatColor.GREEN + "LEFT_CLICK" + ChatColor.WHITE + "] " + ChatColor.YELLOW + "To private message " + player.getName(),
                                        ChatColor.WHITE + "[" + ChatColor.GREEN + "RIGHT_CLICK" + ChatColor.WHITE + "] " + ChatColor.DARK_RED + "To kick " + player.getName()))) ;
                    }
                }
            }else{
                // A non-leader sees every member by name, the viewer included. Only the leader's
                // head gets the leader tag, and no entry offers the kick hint.
                for(Player player : party.getMember()){
                    if(party.isLeader(player)){

                        inv.addItem(plugin.getItemUtil().getPlayerHead(player , player.getName() +
                                ChatColor.GOLD + ChatColor.BOLD + "[LEADER]" ,
                                Arrays.asList(ChatColor.YELLOW + "Class: " + ChatColor.GREEN + ChatColor.BOLD +plugin.getCharacterManager().getKnight(player).getKnightClass().getName(),
                                        ChatColor.YELLOW + "Level: " + ChatColor.GRAY + plugin.getCharacterManager().getKnight(player).getLevel() ,
                                        ChatColor.YELLOW + "World: " + player.getWorld().getName() ,
                                        ChatColor.WHITE + "[" + ChatColor.GREEN + "LEFT_CLICK" + ChatColor.WHITE + "] " + ChatColor.YELLOW + "To private message " + player.getName()))) ;

                    }else{
                        inv.addItem(plugin.getItemUtil().getPlayerHead(player, "" + ChatColor.WHITE + ChatColor.BOLD + player.getName(),
                                Arrays.asList(ChatColor.YELLOW + "Class: " + ChatColor.GREEN + ChatColor.BOLD
                                        + plugin.getCharacterManager().getKnight(player).getKnightClass().getName(),
                                        ChatColor.YELLOW + "Level: " + ChatColor.GRAY + plugin.getCharacterManager().getKnight(player).getLevel() ,
                                        ChatColor.YELLOW + "World: " + player.getWorld().getName(),
                                        ChatColor.WHITE + "[" + ChatColor.GREEN + "LEFT_CLICK" + ChatColor.WHITE + "] " + ChatColor.YELLOW + "To private message " + player.getName()))) ;
                    }
                }
            }

            // With a party, Create Party is greyed out and Leave Party is the active button. The
            // else branch below swaps the two.
            inv.setItem(18,customItem(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Create Party" ,Material.CHEST,
                    Arrays.asList(ChatColor.GRAY + "You already have a party! "))) ;

            inv.setItem(19,customItem(ChatColor.GREEN + "" + ChatColor.BOLD + "Leave Party", Material.CHEST,
                    Arrays.asList(ChatColor.GRAY + "Click me to leave party"))) ;

        }else{
            // Without a party, the view holds only the viewer's own head.
            inv.addItem(plugin.getItemUtil().getPlayerHead(p , "" + ChatColor.WHITE + ChatColor.BOLD + "YOU" ,
                    Arrays.asList(ChatColor.YELLOW + "Class: " + ChatColor.GREEN + ChatColor.BOLD +  plugin.getCharacterManager().getKnight(p).getKnightClass().getName() ,
                            ChatColor.YELLOW + "Level: " + ChatColor.GRAY + plugin.getCharacterManager().getKnight(p).getLevel() ,
                             ChatColor.YELLOW + "World: " + p.getWorld().getName())));

            inv.setItem(18,customItem("" + ChatColor.GREEN + ChatColor.BOLD + "Create Party" , Material.CHEST , Arrays.asList(ChatColor.GRAY + "Click me to create a new party")));

            inv.setItem(19,customItem("" + ChatColor.GRAY + ChatColor.BOLD + "Leave Party" , Material.CHEST , Arrays.asList(ChatColor.GRAY + "You have no party.")));
        }

        inv.setItem(26,customItem(ChatColor.YELLOW + "" + ChatColor.BOLD + "CLOSE",Material.COMPASS,Arrays.asList(ChatColor.GRAY + "CLOSE RPG menu"))) ;

        return inv ;

    }

    /**
     * Makes a single item of the given material with its display name and lore set. Every fixed
     * button in these menus is made here.
     */
    public ItemStack customItem(String name,Material material,List<String> lore){

        ItemStack is=new ItemStack(material);
        ItemMeta im=is.getItemMeta();
        im.setDisplayName(name);
        im.setLore(lore);
        is.setItemMeta(im);
        return is ;
    }

}
