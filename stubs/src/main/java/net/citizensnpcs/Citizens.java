// Stand-in for the Citizens plug-in, written for EarthQuakeRpg from its calls.
package net.citizensnpcs;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

/** NPCs by name, made on first use; console verb "npc NPCNAME PLAYER" is that player's right-click on it. */
public class Citizens extends JavaPlugin {
	private final Map<String, NPC> npcs = new LinkedHashMap<>();

	/** The record accessor getName() implements NPC. */
	private record SimpleNPC(String getName) implements NPC {}

	@Override
	public void onEnable() {
		StandInServer.get().addVerb("npc", this::rightClick);
	}

	private void rightClick(String[] args) {
		StandInServer server = StandInServer.get();
		if (args.length < 2) {
			server.print("Usage: npc NPCNAME PLAYER");
			return;
		}
		String playerName = args[args.length - 1];
		Player player = null;
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(playerName)) player = p;
		}
		if (player == null) {
			server.print("No player named " + playerName + " is online.");
			return;
		}
		String name = String.join(" ", Arrays.copyOf(args, args.length - 1));
		NPC npc = npcs.computeIfAbsent(name, n -> new SimpleNPC(n));
		Bukkit.getPluginManager().callEvent(new NPCRightClickEvent(npc, player));
	}
}
