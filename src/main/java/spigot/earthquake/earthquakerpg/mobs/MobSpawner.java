/*
 * Turns a configured EqMob definition into a live creature at a given location. spawnEqMobs
 * lowercases the configured type and picks a case from a large switch. Hostile types are spawned
 * as their own entity, with flags such as baby, villager, angry or powered set on it. Most
 * passive-looking types are instead spawned as an adult zombie and given a disguise of the named
 * animal. After the switch, the same entity gets the definition's potion effects, name, health and
 * gear, with the drop chance of each equipment slot set to zero. An unknown type is logged and
 * yields null, and nothing is spawned for it.
 */
package spigot.earthquake.earthquakerpg.mobs;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;
import me.libraryaddict.disguise.disguisetypes.MobDisguise;
import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;

import org.bukkit.Location;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Giant;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;

/**
 * Holds no state besides the plugin reference, so one instance can spawn any number of mobs
 * through repeated spawnEqMobs calls.
 */
public class MobSpawner {
	/**
	 * Set once by the constructor and protected so subclasses can reach it; spawnEqMobs itself
	 * logs through the static plugin instance instead.
	 */
	protected EarthQuakeRpg plugin;

	public MobSpawner(EarthQuakeRpg plugin) {
		this.plugin = plugin;
	}

	/**
	 * Returns the spawned entity fully set up, or null when the type matches no case. In the null
	 * case nothing is spawned, because the default branch runs before any spawnEntity call.
	 * Example: type "PoweredCreeper" lowercases to "poweredcreeper", spawns a creeper and sets it
	 * powered. It then gets the effects, health and gear applied below the switch.
	 */
	public LivingEntity spawnEqMobs(EqMob eqmobs, Location location) {

		// Must not be null, since toLowerCase is called on it directly.
		String mobType = eqmobs.getType();
		LivingEntity mob = null;
		// Matching is case-insensitive: "Zombie", "ZOMBIE" and "zombie" all reach the same case.
		// Several cases are aliases that spawn the same thing, e.g. "enderman"/"endermen" and
		// "magmacube"/"lavaslime".
		switch (mobType.toLowerCase()) {
		case "zombie":
			// spawnEntity returns a plain Entity; the cast lets the zombie-specific setters run,
			// and the result is kept as LivingEntity for the shared setup after the switch. Baby
			// and villager are both forced off, so this case always yields the adult, non-villager
			// form.
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			break;
		case "skeleton":
			mob = (Skeleton) location.getWorld().spawnEntity(location, EntityType.SKELETON);
			break;
		case "slime":
			mob = (Slime) location.getWorld().spawnEntity(location, EntityType.SLIME);
			break;
		case "magmacube":
			mob = (MagmaCube) location.getWorld().spawnEntity(location, EntityType.MAGMA_CUBE);
			break;
		case "spider":
			mob = (Spider) location.getWorld().spawnEntity(location, EntityType.SPIDER);
			break;
		case "giant":
			mob = (Giant) location.getWorld().spawnEntity(location, EntityType.GIANT);
			break;
		case "ghast":
			mob = (Ghast) location.getWorld().spawnEntity(location, EntityType.GHAST);
			break;
		case "zombiepig":
			// Every pig zombie case in this switch sets angry, so names with or without an "angry"
			// prefix give mobs with the same flags. "zombiepig" and "zombiepigman" are separate
			// cases with identical bodies.
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setAngry(true);
			((PigZombie) mob).setBaby(false);
			break;
		case "zombiepigman":
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setAngry(true);
			((PigZombie) mob).setBaby(false);
			break;
		case "enderman":
			mob = (Enderman) location.getWorld().spawnEntity(location, EntityType.ENDERMAN);
			break;
		case "endermen":
			mob = (Enderman) location.getWorld().spawnEntity(location, EntityType.ENDERMAN);
			break;

		case "cavespider":
			mob = (CaveSpider) location.getWorld().spawnEntity(location, EntityType.CAVE_SPIDER);
			break;
		case "silverfish":
			mob = (Silverfish) location.getWorld().spawnEntity(location, EntityType.SILVERFISH);
			break;
		case "blaze":
			mob = (Blaze) location.getWorld().spawnEntity(location, EntityType.BLAZE);
			break;
		case "lavaslime":
			mob = (MagmaCube) location.getWorld().spawnEntity(location, EntityType.MAGMA_CUBE);
			break;
		case "enderdragon":
			mob = (EnderDragon) location.getWorld().spawnEntity(location, EntityType.ENDER_DRAGON);
			break;
		case "wither":
			mob = (Wither) location.getWorld().spawnEntity(location, EntityType.WITHER);
			break;
		case "witherskeleton":
			mob = (Skeleton) location.getWorld().spawnEntity(location, EntityType.SKELETON);
			((Skeleton) mob).setSkeletonType(Skeleton.SkeletonType.WITHER);
			break;
		case "witch":
			mob = (Witch) location.getWorld().spawnEntity(location, EntityType.WITCH);
			break;
		case "bat":
			// Disguised types start from an adult, non-villager zombie. Server-side the entity
			// stays a zombie, with zombie behaviour and stats, while players are shown the
			// disguise.
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			// The adult disguise cases pass true as the second MobDisguise argument.
			// setReplaceSounds swaps the zombie's sounds for the disguise's, and the watcher's
			// custom name shows the configured name above the disguised body.
			MobDisguise bat = new MobDisguise(DisguiseType.BAT, true);
			bat.setReplaceSounds(true);
			bat.getWatcher().setCustomNameVisible(true);
			bat.getWatcher().setCustomName(eqmobs.getName());
			// disguiseEntity acts on the entity that already exists, so spawnEntity has to come
			// first in every disguised case.
			DisguiseAPI.disguiseEntity(mob, bat);
			break;
		case "pig":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise pig = new MobDisguise(DisguiseType.PIG, true);
			pig.getWatcher().setCustomNameVisible(true);
			pig.setReplaceSounds(true);
			pig.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, pig);
			break;
		case "ocelot":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise ocelot = new MobDisguise(DisguiseType.OCELOT, true);
			ocelot.getWatcher().setCustomNameVisible(true);
			ocelot.setReplaceSounds(true);
			ocelot.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, ocelot);
			break;
		case "snowman":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise snowman = new MobDisguise(DisguiseType.SNOWMAN, true);
			snowman.getWatcher().setCustomNameVisible(true);
			snowman.setReplaceSounds(true);
			snowman.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, snowman);
			break;

		case "villager":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise villager = new MobDisguise(DisguiseType.VILLAGER, true);
			villager.getWatcher().setCustomName(eqmobs.getName());
			villager.setReplaceSounds(true);
			villager.getWatcher().setCustomNameVisible(true);
			DisguiseAPI.disguiseEntity(mob, villager);
			break;
		case "player":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			// Built from the configured name rather than from a DisguiseType, with the skin taken
			// from getSkin. Unlike the mob disguises, no watcher custom name is set, because the
			// player disguise is itself created with the configured name.
			PlayerDisguise playerDisguise = new PlayerDisguise(eqmobs.getName());
			playerDisguise.setSkin(eqmobs.getSkin());
			playerDisguise.setReplaceSounds(true);
			DisguiseAPI.disguiseEntity(mob, playerDisguise);
			break;		
		case "wolf":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise wolf = new MobDisguise(DisguiseType.WOLF, true);
			wolf.setReplaceSounds(true);
			wolf.getWatcher().setCustomName(eqmobs.getName());
			wolf.getWatcher().setCustomNameVisible(true);
			DisguiseAPI.disguiseEntity(mob, wolf);
			break;
		case "angrywolf":
			// Unlike "wolf", which is a disguised zombie, this case spawns a real wolf, made angry
			// and with breeding switched off.
			mob = (Wolf) location.getWorld().spawnEntity(location, EntityType.WOLF);
			((Wolf) mob).setAngry(true);
			((Wolf) mob).setBreed(false);
			break;
		case "horse":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise horse = new MobDisguise(DisguiseType.HORSE, true);
			horse.getWatcher().setCustomNameVisible(true);
			horse.setReplaceSounds(true);
			horse.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, horse);
			break;
		case "squid":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise squid = new MobDisguise(DisguiseType.SQUID, true);
			squid.getWatcher().setCustomName(eqmobs.getName());
			squid.setReplaceSounds(true);
			squid.getWatcher().setCustomNameVisible(true);
			DisguiseAPI.disguiseEntity(mob, squid);
			break;
		case "cow":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise cow = new MobDisguise(DisguiseType.COW, true);
			cow.setReplaceSounds(true);
			cow.getWatcher().setCustomNameVisible(true);
			cow.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, cow);
			break;
		case "chicken":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise chicken = new MobDisguise(DisguiseType.CHICKEN, true);
			chicken.setReplaceSounds(true);
			chicken.getWatcher().setCustomNameVisible(true);
			chicken.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, chicken);
			break;
		case "sheep":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise sheep = new MobDisguise(DisguiseType.SHEEP, true);
			sheep.getWatcher().setCustomNameVisible(true);
			sheep.setReplaceSounds(true);
			sheep.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, sheep);
			break;
		case "mushroomcow":
		// "mushroomcow" falls through to this body, so both names produce the same disguised
		// zombie.
		case "mooshroom":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise mooshroom = new MobDisguise(DisguiseType.MUSHROOM_COW, true);
			mooshroom.getWatcher().setCustomNameVisible(true);
			mooshroom.setReplaceSounds(true);
			mooshroom.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, mooshroom);
			break;

		case "zombiepigmanvillager":
		case "zombiepigvillager":
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setAngry(true);
			((PigZombie) mob).setVillager(true);
			((PigZombie) mob).setBaby(false);
			break;

		case "pigzombievillager":
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setAngry(true);
			((PigZombie) mob).setVillager(true);
			((PigZombie) mob).setBaby(false);
			break;
		// Falls through past the blank line into the cases below, so all three names spawn the
		// same angry adult villager pig zombie.
		case "angryzombiepigmanvillager":

		case "angryzombiepigvillager":
		case "angrypigzombievillager":
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setAngry(true);
			((PigZombie) mob).setVillager(true);
			((PigZombie) mob).setBaby(false);
			break;

		case "angrypigzombie":
		case "pigzombie":
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setAngry(true);
			((PigZombie) mob).setBaby(false);
			break;
		case "angryzombiepig":
		case "angryzombiepigman":
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setAngry(true);
			((PigZombie) mob).setBaby(false);
			break;
		case "babyzombie":
			// These zombie variants are real zombies rather than disguises, so baby and villager
			// are set directly on the entity. babyzombie uses (true, false), villagezombie (false,
			// true) and babyvillagezombie (true, true).
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(true);
			((Zombie) mob).setVillager(false);
			break;
		case "villagezombie":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(true);
			break;
		case "babyvillagezombie":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(true);
			((Zombie) mob).setVillager(true);
			break;
		case "babyvillager":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			// The baby disguise cases still spawn an adult zombie underneath. Their only
			// difference from the adult case is false as the second MobDisguise argument, so just
			// the shown model changes while the server-side entity stays an adult zombie.
			MobDisguise babyVillager = new MobDisguise(DisguiseType.VILLAGER, false);
			babyVillager.getWatcher().setCustomNameVisible(true);
			babyVillager.setReplaceSounds(true);
			babyVillager.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, babyVillager);
			break;
		case "babypigzombievillager":
		case "babyzombiepigvillager":
		case "babyzombiepigmanvillager":
			// Baby pig zombie variants are real PigZombie entities with setBaby(true). The three
			// name groups differ only in whether setVillager(true) is also called.
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setBaby(true);
			((PigZombie) mob).setAngry(true);
			((PigZombie) mob).setVillager(true);
			break;
		case "babyzombiepig":
		case "babyzombiepigman":
		case "babypigzombie":
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setBaby(true);
			((PigZombie) mob).setAngry(true);
			break;
		case "angrybabypigzombie":
		case "angrybabyzombiepig":
		case "angrybabyzombiepigman":
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setBaby(true);
			((PigZombie) mob).setAngry(true);
			break;

		case "angrybabypigzombievillager":
		case "angrybabyzombiepigmanvillager":
		case "angrybabyzombiepigvillager":
			mob = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
			((PigZombie) mob).setBaby(true);
			((PigZombie) mob).setAngry(true);
			((PigZombie) mob).setVillager(true);
			break;
		case "babypig":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise babypig = new MobDisguise(DisguiseType.PIG, false);
			babypig.setReplaceSounds(true);
			babypig.getWatcher().setCustomNameVisible(true);
			babypig.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, babypig);
			break;
		case "babycow":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise babycow = new MobDisguise(DisguiseType.COW, false);
			babycow.setReplaceSounds(true);
			babycow.getWatcher().setCustomNameVisible(true);
			babycow.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, babycow);
			break;
		case "babychicken":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise babychicken = new MobDisguise(DisguiseType.CHICKEN, false);
			babychicken.setReplaceSounds(true);
			babychicken.getWatcher().setCustomNameVisible(true);
			babychicken.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, babychicken);
			break;
		case "babymushroomcow":
		case "babymooshroom":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise babymooshroom = new MobDisguise(DisguiseType.MUSHROOM_COW, false);
			babymooshroom.getWatcher().setCustomNameVisible(true);
			babymooshroom.setReplaceSounds(true);
			babymooshroom.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, babymooshroom);
			break;

		case "babysheep":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise babysheep = new MobDisguise(DisguiseType.SHEEP, false);
			babysheep.getWatcher().setCustomNameVisible(true);
			babysheep.setReplaceSounds(true);
			babysheep.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, babysheep);
			break;

		case "babywolf":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise babywolf = new MobDisguise(DisguiseType.WOLF, false);
			babywolf.getWatcher().setCustomName(eqmobs.getName());
			babywolf.setReplaceSounds(true);
			babywolf.getWatcher().setCustomNameVisible(true);
			DisguiseAPI.disguiseEntity(mob, babywolf);
			break;
		case "angrybabywolf":
			// Same as "angrywolf" plus the no-argument setBaby, which turns the spawned wolf into
			// a baby.
			mob = (Wolf) location.getWorld().spawnEntity(location, EntityType.WOLF);
			((Wolf) mob).setAngry(true);
			((Wolf) mob).setBreed(false);
			((Wolf) mob).setBaby();
			break;

		case "babyhorse":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise babyhorse = new MobDisguise(DisguiseType.HORSE, false);
			babyhorse.getWatcher().setCustomNameVisible(true);
			babyhorse.setReplaceSounds(true);
			babyhorse.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, babyhorse);
			break;

		case "babyocelot":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			MobDisguise babyocelot = new MobDisguise(DisguiseType.OCELOT, false);
			babyocelot.getWatcher().setCustomNameVisible(true);
			babyocelot.setReplaceSounds(true);
			babyocelot.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, babyocelot);
			break;
		case "irongolem":
			mob = (Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
			((Zombie) mob).setBaby(false);
			((Zombie) mob).setVillager(false);
			// Uses the same disguised-zombie pattern as the passive animals, so no real golem
			// entity is created.
			MobDisguise irongolem = new MobDisguise(DisguiseType.IRON_GOLEM, true);
			irongolem.setReplaceSounds(true);
			irongolem.getWatcher().setCustomNameVisible(true);
			irongolem.getWatcher().setCustomName(eqmobs.getName());
			DisguiseAPI.disguiseEntity(mob, irongolem);
			break;
		case "creeper":
			mob = (Creeper) location.getWorld().spawnEntity(location, EntityType.CREEPER);
			break;
		case "poweredcreeper":
		case "supercreeper":
			mob = (Creeper) location.getWorld().spawnEntity(location, EntityType.CREEPER);
			((Creeper) mob).setPowered(true);
			break;
		default:
			// Returns before the shared setup, since mob is still null here and every call below
			// would fail on it. Callers must handle the null result.
			EarthQuakeRpg.instance.log("One of your mobs is configured with an invalid mob type:" + mobType);
			return null;
		}

		// Each entry has the form "NAME:amplifier", e.g. "SPEED:1". The amplifier is zero-based,
		// so 1 means Speed II. Entries without a colon or with an unknown effect name are ignored.
		// Extra ":"-separated parts past the second are ignored. A non-numeric amplifier makes
		// Integer.valueOf throw NumberFormatException.
		for (String effect : eqmobs.getPotionEffect()) {
			// getByName is called twice per accepted entry, once in this check and once when
			// building the effect. Only the first part of the split has to name a known effect for
			// the entry to pass.
			if (effect.contains(":") && PotionEffectType.getByName(effect.split(":")[0]) != null) {
				String[] part = effect.split(":");
				// A duration of Integer.MAX_VALUE ticks means the effect does not wear off in
				// practice during the mob's life.
				mob.addPotionEffect(
						new PotionEffect(PotionEffectType.getByName(part[0]), Integer.MAX_VALUE, Integer.valueOf(part[1])));
			}
		}

		// Sets the name on the real entity too, in addition to any disguise watcher name set
		// above. For undisguised types this is the only place the name is applied.
		mob.setCustomName(eqmobs.getName());
		// setMaxHealth changes only the cap, and setHealth then fills the mob up to it. Example: a
		// zombie configured with health 60 ends with max 60 and current 60, instead of keeping the
		// health it spawned with.
		mob.setMaxHealth(eqmobs.getHealth());
		mob.setHealth(mob.getMaxHealth());
		// These calls replace whatever gear the entity had after spawning in each of the five
		// slots, using the definition's items.
		mob.getEquipment().setHelmet(eqmobs.getHelmet());
		mob.getEquipment().setChestplate(eqmobs.getCheatplate());
		mob.getEquipment().setLeggings(eqmobs.getLegging());
		mob.getEquipment().setBoots(eqmobs.getBoots());
		mob.getEquipment().setItemInHand(eqmobs.getHandItem());

		// A drop chance of 0.0 means none of these five slots drops its item when the mob dies, so
		// players never collect the configured gear from kills. Other drops are not touched here.
		mob.getEquipment().setHelmetDropChance(0.0F);
		mob.getEquipment().setChestplateDropChance(0.0F);
		mob.getEquipment().setLeggingsDropChance(0.0F);
		mob.getEquipment().setBootsDropChance(0.0F);
		mob.getEquipment().setItemInHandDropChance(0.0F);

		// Reached only after a case matched, so the value returned here is never null.
		return mob;
	}
}
