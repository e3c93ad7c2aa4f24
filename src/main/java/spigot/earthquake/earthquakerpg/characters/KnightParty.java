/*
 * Tracks one party: its leader, its member list, its pending invitations and whether kill
 * experience is shared. Membership tests use Player equality over plain lists.
 */
package spigot.earthquake.earthquakerpg.characters;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class KnightParty {

	//A list of members.
	//Boolean shareExp.
	Player leader;
	ArrayList<Player> member = new ArrayList<Player>();
	ArrayList<Player> invited = new ArrayList<Player>();
	boolean shareexp;
	
	/**
	 * The leader is also added as the first member, so loops over members include the leader;
	 * sharing starts switched on.
	 */
	public KnightParty(Player leader) {
		this.leader = leader;
		this.member.add(leader);
		this.shareexp = true;
	}
	
	/**
	 * There is no duplicate check, so a player added twice is listed twice, and removeMember drops
	 * only one entry.
	 */
	public void addMember(Player member) {
		this.member.add(member);
	}
	
	public void addInvited(Player p) {
		this.invited.add(p);
	}
	
	public void setShareExp(boolean bool) {
		this.shareexp = bool;
	}
	
	public Player getLeader() {
		return this.leader;
	}
	
	public ArrayList<Player> getMember() {
		return this.member;
	}
	
	public ArrayList<Player> getAllInvited() {
		return this.invited;
	}
	
	public void removeMember(Player p) {
		this.member.remove(p);
	}
	public void removeInvited(Player p) {
		this.invited.remove(p);
	}
	public boolean isLeader(Player p) {
		if (this.leader.equals(p))
		 return true;
		return false;
	}
	public boolean isMember(Player p) {
		if (this.member.contains(p))
			return true;
		return false;
	}
	
	public boolean isInvited(Player p) {
		if (this.invited.contains(p))
			return true;
		return false;
	}
	
	public boolean isShareExp() {
		return this.shareexp;
	}
}
