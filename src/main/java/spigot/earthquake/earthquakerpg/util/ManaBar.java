/*
 * Shows the player's MagicSpells mana in the action bar, as a 35-segment bar followed by
 * "mana/max".
 */
package spigot.earthquake.earthquakerpg.util;

import com.nisovin.magicspells.MagicSpells;
import com.nisovin.magicspells.mana.ManaHandler;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ManaBar {

	public static void sendToPlayer(Player player) {
		ManaHandler manaHandler = MagicSpells.getManaHandler();

		int mana = manaHandler.getMana(player);
		int maxMana = manaHandler.getMaxMana(player);
		// The filled segments are rounded down. For example, 50 of 100 mana gives 17 aqua colons
		// and 18 black ones.
		int segments = (int)(((double)mana / maxMana) * 35);
		String text = ChatColor.DARK_AQUA + " Mana " + ChatColor.DARK_RED + " :[" + ChatColor.AQUA;
		int i;
		for (i = 0; i < segments; i++) {
			text += ":";
		}
		text += ChatColor.BLACK;
		// Continues from the filled count, so there are always 35 colons in total.
		for (; i < 35; i++) {
			text += ":";
		}
		text += ChatColor.DARK_RED + "]" + ChatColor.AQUA + mana + "/" + maxMana;

		
		// Chat type 2 places the message in the action bar above the hotbar.
		PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + text + "\"}"), (byte)2);
		((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
	}
}
