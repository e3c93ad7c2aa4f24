package spigot.earthquake.earthquakerpg.quest;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * A quest defined by one top-level key, which is also its name. "<key>.objectives" is one string
 * "TYPE target count" (KILL, COLLECT, TALK or USE), "<key>.required" and "<key>.reward" are lists
 * of lines such as "LEVEL 2" and "CMD say hi <player>".
 */
public class EqQuest
{
  private String name;
  private String objectives;
  private List<String> requird;
  private List<String> reward;
  
  public EqQuest(FileConfiguration config, String name)
  {
    this.name = name;
    this.objectives = config.getString(name + ".objectives");
    this.requird = config.getStringList(name + ".required");
    this.reward = config.getStringList(name + ".reward");
  }
  
  public String getName()
  {
    return name;
  }
  
  public String getObjectives()
  {
    return objectives;
  }
  
  public List<String> getRequird()
  {
    return requird;
  }
  
  public List<String> getReward()
  {
    return reward;
  }
}
