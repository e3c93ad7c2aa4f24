/*
 * Implements the /party subcommands that let players form groups: create, leave, invite, accept,
 * decline, kick and info. Parties are looked up, registered and messaged through the plugin's
 * KnightPartyManager, while each KnightParty holds its leader, members and pending invitations. A
 * leader creates a party and invites online players; an invited player then accepts or declines by
 * naming that leader, and accepting is refused once six members are present. With no argument or
 * an unrecognised first argument, the sender gets the help menu at the end.
 */
package spigot.earthquake.earthquakerpg.command.player;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import spigot.earthquake.earthquakerpg.EarthQuakeRpg;
import spigot.earthquake.earthquakerpg.characters.KnightParty;
import spigot.earthquake.earthquakerpg.characters.KnightPartyManager;
import spigot.earthquake.earthquakerpg.util.Properties;

public class PartyCommand implements CommandExecutor {
    protected final EarthQuakeRpg plugin;

    public PartyCommand(EarthQuakeRpg p) {
        this.plugin = p;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {

        // Only players are handled; other senders fall through to return true with no message.
        if (sender instanceof Player) {
            Player p = (Player) sender;

            // The permission check happens before any subcommand, and a refusal returns false, so
            // Bukkit also shows the usage text.
            if (!p.hasPermission(Properties.permission_command_party)) {
                p.sendMessage(Properties.message_permission_command_party);
                return false;
            }

            KnightPartyManager pm = plugin.getKnightPartyManager();

            // Subcommand names are matched case-insensitively; create, leave and info ignore any
            // further arguments.
            if (args.length > 0) {

                // CREATE
                if (args[0].equalsIgnoreCase("create")) {
                    // A null party from the manager is taken to mean the sender belongs to none.
                    KnightParty party = pm.getParty(p);

                    // A player already in a party cannot create a second one; otherwise the new
                    // party is built around the sender and registered with the manager.
                    if (party == null) {
                        party = new KnightParty(p);
                        pm.addParty(party);
                        p.sendMessage(Properties.message_party_create_success);
                        return true;
                    } else {
                        p.sendMessage(Properties.message_party_create_adyHave);
                        return false;
                    }
                }

                // LEAVE
                else if (args[0].equalsIgnoreCase("leave")) {
                    KnightParty party = pm.getParty(p);

                    if (party != null) {
                        // A leader leaving dissolves the whole party: everyone is told first, then
                        // the party is removed from the manager.
                        if (party.isLeader(p)) {
                            pm.sendPartyMessage(party, Properties.message_party_leave_disband);
                            pm.removeParty(party);
                            return true;
                        } else if (party.isMember(p)) {
                            // The leave notice is sent before the member is removed, so the leaver
                            // is still in the party when it goes out.
                            pm.sendPartyMessage(party, Properties.message_party_leave_sucess.replaceAll("<leaver>", p.getName()));
                            party.removeMember(p);
                            return true;
                        }
                    }

                    // Reached both when the sender has no party and when the found party lists
                    // them as neither leader nor member.
                    p.sendMessage(Properties.message_party_leave_noParty);
                    return false;
                }

                // INVITE
                else if (args[0].equalsIgnoreCase("invite")) {

                    // Invite needs exactly one target name; any other count just prints the usage
                    // line and still returns true.
                    if (args.length == 2) {
                        KnightParty party = pm.getParty(p);

                        if (party != null) {
                            if (party.isLeader(p)) {
                                // Bukkit.getPlayer only resolves online players, so invitations
                                // can only go to someone currently connected; anyone else gets the
                                // Unknow player notice.
                                Player invited = Bukkit.getPlayer(args[1]);

                                if (invited != null) {
                                    KnightParty invitedParty = pm.getParty(invited);

                                    // Players who already belong to a party cannot be invited; a
                                    // repeated invite only reminds the leader that it was already
                                    // sent and notifies nobody else.
                                    if (invitedParty == null) {
                                        if (!party.isInvited(invited)) {
                                            // The invitation is stored on the party itself, which
                                            // is what accept and decline later check.
                                            party.addInvited(invited);
                                            p.sendMessage(Properties.message_party_inv_sendInvite.replaceAll("<target>",
                                                    invited.getName()));
                                            invited.sendMessage(Properties.message_party_inv_gainInvite.replaceAll("<player>",
                                                    p.getName()));
                                            return true;
                                        } else {
                                            p.sendMessage(Properties.message_party_inv_sendedInvite.replaceAll("<target>",
                                                    invited.getName()));
                                            return true;
                                        }
                                    } else {
                                        p.sendMessage(Properties.message_party_inv_adyHave.replaceAll("<target>",
                                                invited.getName()).replaceAll("<player>", p.getName()));
                                        return true;
                                    }
                                } else {
                                    p.sendMessage(ChatColor.GRAY + "Unknow player");
                                    return true;
                                }
                            } else {
                                p.sendMessage(Properties.message_party_inv_notLeader);
                                return true;
                            }
                        } else {
                            p.sendMessage(Properties.message_party_inv_noParty);
                            return true;
                        }
                    } else {
                        p.sendMessage(ChatColor.YELLOW + "/party invite <player>");
                        return true;
                    }
                }

                // ACCEPT
                else if (args[0].equalsIgnoreCase("accept")) {
                    if (args.length == 2) {
                        // The argument is the leader's name, not a party name.
                        Player leader = Bukkit.getPlayer(args[1]);
                        KnightParty party = pm.getParty(leader);
                        if (party != null) {
                            // Both checks are needed: the named player must lead the party they
                            // belong to, and the sender must hold a pending invitation from it, so
                            // naming an ordinary member is refused.
                            if (party.isLeader(leader) && party.isInvited(p)) {
                                // Joining is allowed only while fewer than six members are
                                // present, e.g. five members plus the joiner make six and the next
                                // accept is refused as full.
                                if (party.getMember().size() < 6) {
                                    party.removeInvited(p);   // remove player from the invited list of party
                                    party.addMember(p);       // add player to the party
                                    p.sendMessage(Properties.message_party_accept_join);
                                    pm.sendPartyMessage(party, Properties.message_party_accept_joinMessageForParty
                                            .replaceAll("<player>", p.getName()));
                                    return true;
                                } else {
                                    p.sendMessage(Properties.message_party_accept_joinFull);
                                    return true;
                                }
                            } else {
                                p.sendMessage(Properties.message_party_accept_noInvitation
                                        .replaceAll("<target>", leader.getName()));
                                return true;
                            }
                        } else {
                            p.sendMessage(Properties.message_party_accept_targetNoParty
                                    .replaceAll("<target>", args[1]));
                            return true;
                        }
                    } else {
                        p.sendMessage(ChatColor.YELLOW + "/party accept <player>");
                        return true;
                    }
                }

                // DECLINE
                else if (args[0].equalsIgnoreCase("decline")) {
                    if (args.length == 2) {
                        // As with accept, the argument names the leader whose invitation is being
                        // declined.
                        Player leader = Bukkit.getPlayer(args[1]);
                        KnightParty party = pm.getParty(leader);
                        if (party != null) {
                            // Declining only drops the pending invitation; neither the leader nor
                            // the party is notified.
                            if (party.isLeader(leader) && party.isInvited(p)) {
                                party.removeInvited(p);
                                p.sendMessage(Properties.message_party_decline_success);
                                return true;
                            } else {
                                p.sendMessage(Properties.message_party_decline_noInvitation
                                        .replaceAll("<target>", leader.getName()));
                                return true;
                            }
                        } else {
                            p.sendMessage(Properties.message_party_decline_targetNoParty
                                    .replaceAll("<target>", args[1]));
                            return true;
                        }
                    } else {
                        p.sendMessage(ChatColor.YELLOW + "/party decline <player>");
                        return true;
                    }
                }

                // KICK
                else if (args[0].equalsIgnoreCase("kick")) {
                    if (args.length == 2) {
                        Player target = Bukkit.getPlayer(args[1]);
                        // The party is looked up from the target, not the sender, so the sender
                        // must be the leader of the target's party for the kick to go ahead.
                        KnightParty party = pm.getParty(target);

                        if (party != null) {
                            if (party.isLeader(p)) {
                                // Once the target is removed, only the leader and the kicked
                                // player get a message; the rest of the party is not told.
                                if (party.isMember(target)) {
                                    party.removeMember(target);
                                    p.sendMessage(Properties.message_party_kick_success.replaceAll("<target>", target.getName()));
                                    target.sendMessage(Properties.message_party_kick_getKick.replaceAll("<player>", p.getName()));
                                    return true;
                                } else {
                                    p.sendMessage(Properties.message_party_kick_notSameParty);
                                    return true;
                                }
                            } else {
                                p.sendMessage(Properties.message_party_kick_notLeader);
                                return true;
                            }
                        } else {
                            // Also reached when the named target is in no party at all.
                            p.sendMessage(Properties.message_party_kick_noParty);
                            return true;
                        }
                    } else {
                        p.sendMessage(ChatColor.YELLOW + "/party kick <player>");
                        return true;
                    }
                }

                // PARTYINFO
                else if (args[0].equalsIgnoreCase("info")) {
                    KnightParty party = pm.getParty(p);

                    if (party != null) {
                        p.sendMessage(ChatColor.DARK_GRAY + "=====( "
                                + ChatColor.GOLD + "" + ChatColor.BOLD + "PartyInfo"
                                + ChatColor.RESET + ChatColor.DARK_GRAY + " )=====");
                        p.sendMessage(ChatColor.YELLOW + "Members: ");

                        // Members are listed in the order the party returns them, with the leader
                        // marked by a prefix.
                        for (Player member : party.getMember()) {
                            if (party.isLeader(member))
                                p.sendMessage("-->" + ChatColor.YELLOW + "[Leader]"
                                        + ChatColor.RESET + member.getDisplayName());

                            else
                                p.sendMessage("--> " + member.getDisplayName());
                        }

                        return true;
                    } else {
                        p.sendMessage(Properties.message_party_info_noParty);
                        // Asking for info without a party returns false, unlike the invite,
                        // accept, decline and kick refusals, which return true.
                        return false;
                    }
                }
            }

            // The help menu lists every subcommand handled above.
            p.sendMessage(Properties.menu_header);
            p.sendMessage(ChatColor.YELLOW + "/party create" + ChatColor.GREEN + " - " + ChatColor.WHITE + "Create a party");
            p.sendMessage(ChatColor.YELLOW + "/party leave"  + ChatColor.GREEN + " - " + ChatColor.WHITE + "Leave the party");
            p.sendMessage(ChatColor.YELLOW + "/party invite <player>"  + ChatColor.GREEN + " - "
                    + ChatColor.WHITE + "Invite a player to your party");
            p.sendMessage(ChatColor.YELLOW + "/party accept <player>"  + ChatColor.GREEN + " - "
                    + ChatColor.WHITE + "Accept invite");
            p.sendMessage(ChatColor.YELLOW + "/party decline <player>"  + ChatColor.GREEN + " - "
                    + ChatColor.WHITE + "Decline invite");
            p.sendMessage(ChatColor.YELLOW + "/party kick <player>"  + ChatColor.GREEN + " - "
                    + ChatColor.WHITE + "Kick a player in your party");
            p.sendMessage(ChatColor.YELLOW + "/party info"  + ChatColor.GREEN + " - "
                    + ChatColor.WHITE + "Show info of your party");
        }

        // Non-players and every fall-through to the help menu end here with true, so Bukkit adds
        // no usage text on these paths.
        return true;
    }
}
