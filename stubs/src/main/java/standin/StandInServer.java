// Stand-in for the Bukkit 1.8 server (CraftBukkit), written for EarthQuakeRpg from its calls.
package standin;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.function.Consumer;
import java.util.logging.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import standin.world.StandInWorld;
import standin.world.WorldVerbs;

/** The running stand-in server: plug-ins from plugin.yml, commands, permissions, events, ticks and the console. */
public final class StandInServer implements Server {
    public static final String[] BUILT_IN = {"MagicSpells", "Citizens", "LibsDisguises", "i4Chat"};
    private static final Pattern COLOUR = Pattern.compile("\u00a7.");
    private static final Pattern PLAYER_COMMAND = Pattern.compile("^([A-Za-z0-9_]+):\\s*/(.*)$");
    private static StandInServer current;

    private final File workDir;
    private final PrintStream out;
    private final StringBuilder printed = new StringBuilder();
    private final List<Player> players = new ArrayList<>();
    private final List<World> worlds = new ArrayList<>();
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final StandInScheduler scheduler = new StandInScheduler(this);
    private final StandInScoreboard.Manager scoreboards = new StandInScoreboard.Manager();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final Map<String, Consumer<String[]>> verbs = new HashMap<>();
    private final List<Runnable> tickers = new ArrayList<>();
    private final List<Runnable> startupHooks = new ArrayList<>();
    private final List<URLClassLoader> loaders = new ArrayList<>();
    private final Logger logger = newLogger("");
    private final Console console = new Console();
    private long tick;
    private boolean running = true;

    private StandInServer(File workDir, PrintStream out) {
        this.workDir = workDir;
        this.out = out;
        verbs.put("tick", a -> { for (int i = a.length > 0 ? Integer.parseInt(a[0]) : 1; i > 0; i--) tick(); });
        verbs.put("click", this::click);
        verbs.put("close", a -> player(arg(a, 0, "close NAME")).closeInventory());
        verbs.put("craft", this::craft);
        verbs.put("stop", a -> stop());
    }

    /** The running server (null when none). */
    public static StandInServer get() { return current; }

    /** Starts a fresh server (stopping one still running): world "world", the built-in plug-ins, then the given jars or class folders, enabled in depend order. */
    public static StandInServer start(File workDir, List<File> pluginJarsOrClassDirs, PrintStream out) {
        if (current != null) current.stop();
        StandInServer s = new StandInServer(workDir.getAbsoluteFile(), out);
        current = s;
        Bukkit.setServer(s);
        s.worlds.add(new StandInWorld("world"));
        WorldVerbs.install(s);
        s.loadPlugins(pluginJarsOrClassDirs);
        for (Runnable r : new ArrayList<>(s.startupHooks)) s.guard("startup hook", r);
        s.logger.info("Done! For help, type \"help\" or \"?\"");
        return s;
    }

    private void loadPlugins(List<File> files) {
        List<Object[]> found = new ArrayList<>();
        ClassLoader own = StandInServer.class.getClassLoader();
        for (String name : BUILT_IN) {
            URL u = own.getResource("standin-plugins/" + name + ".yml");
            if (u == null) continue;
            try (InputStream in = u.openStream()) {
                found.add(new Object[] {new PluginDescriptionFile(in), own, name});
            } catch (IOException | InvalidDescriptionException e) {
                severe("Could not load built-in plug-in " + name, e);
            }
        }
        for (File f : files) {
            try {
                PluginDescriptionFile d = JavaPluginLoader.getPluginDescription(f);
                URLClassLoader cl = JavaPluginLoader.newClassLoader(f, own);
                loaders.add(cl);
                found.add(new Object[] {d, cl, f.getPath()});
            } catch (Exception e) {
                severe("Could not load '" + f.getPath() + "' in folder 'plugins'", e);
            }
        }
        Set<String> names = new HashSet<>(), done = new HashSet<>();
        for (Object[] p : found) names.add(((PluginDescriptionFile) p[0]).getName());
        List<JavaPlugin> loaded = new ArrayList<>();
        for (boolean progress = true; progress; ) {
            progress = false;
            for (Iterator<Object[]> it = found.iterator(); it.hasNext(); ) {
                Object[] p = it.next();
                PluginDescriptionFile d = (PluginDescriptionFile) p[0];
                List<String> missing = new ArrayList<>(d.getDepend()), before = new ArrayList<>(d.getDepend());
                missing.removeAll(names);
                before.addAll(d.getSoftDepend());
                before.retainAll(names);
                // The "loadbefore" list in plugin.yml is never consulted in this ordering, unlike
                // Bukkit's loader, so only depend and softdepend decide who loads first.
                if (missing.isEmpty() && !done.containsAll(before)) continue;
                it.remove();
                progress = true;
                if (!missing.isEmpty()) {
                    logger.severe("Could not load '" + p[2] + "' in folder 'plugins': Unknown dependency " + String.join(", ", missing));
                    names.remove(d.getName());
                    continue;
                }
                done.add(d.getName());
                try {
                    JavaPlugin plugin = JavaPluginLoader.newPlugin(this, d, (ClassLoader) p[1], new File(workDir, "plugins/" + d.getName()), newLogger("[" + d.getName() + "] "));
                    pluginManager.add(plugin);
                    loaded.add(plugin);
                    plugin.onLoad();
                } catch (Throwable e) {
                    severe("Could not load '" + p[2] + "' in folder 'plugins'", e);
                }
            }
        }
        for (Object[] p : found) logger.severe("Could not load '" + p[2] + "' in folder 'plugins': circular dependency");
        // Every plug-in is enabled here after the world already exists. A Bukkit server honours
        // "load: STARTUP" by enabling such plug-ins before the worlds.
        for (JavaPlugin p : loaded) {
            registerCommands(p);
            pluginManager.enablePlugin(p);
        }
    }

    private void registerCommands(Plugin p) {
        for (Map.Entry<String, Map<String, Object>> e : p.getDescription().getCommands().entrySet()) {
            Map<String, Object> m = e.getValue();
            PluginCommand c = new PluginCommand(e.getKey(), p);
            // Only usage and aliases come from plugin.yml. A Bukkit server also copies
            // description, permission and permission-message into the command.
            if (m.get("usage") != null) c.setUsage(m.get("usage").toString());
            c.setAliases(PluginDescriptionFile.strings(m.get("aliases")));
            // Only the command's main name gets the "plugin:" key. Bukkit also registers each
            // alias under that prefix, so "plugin:alias" is unknown here.
            commands.put(p.getName().toLowerCase() + ":" + c.getName().toLowerCase(), c);
            addCommand(c);
        }
    }

    private void addCommand(Command c) {
        commands.putIfAbsent(c.getName().toLowerCase(), c);
        for (String a : c.getAliases()) commands.putIfAbsent(a.toLowerCase(), c);
    }

    /** Disables the plug-ins (last enabled first), drops all tasks and players and clears Bukkit's server. */
    public void stop() {
        if (!running) return;
        running = false;
        logger.info("Stopping server");
        List<Plugin> ps = new ArrayList<>(Arrays.asList(pluginManager.getPlugins()));
        Collections.reverse(ps);
        for (Plugin p : ps) pluginManager.disablePlugin(p);
        scheduler.cancelAll();
        players.clear();
        for (URLClassLoader l : loaders) try { l.close(); } catch (IOException ignored) { }
        if (current == this) {
            current = null;
            Bukkit.setServer(null);
        }
    }

    public boolean isRunning() { return running; }

    // ---- console ----

    /** Runs console lines (newlines split them too); returns what was printed meanwhile. */
    public String run(String... consoleLines) {
        int mark = printed.length();
        for (String l : consoleLines) for (String line : l.split("\n")) console(line);
        return printed.substring(mark);
    }

    /** Everything printed since the server started. */
    public String output() { return printed.toString(); }

    /** One console line: blank and # lines skipped; {@code NAME: /cmd} a player's command; a verb; else a console command. */
    public void console(String line) {
        String t = line.trim();
        if (t.isEmpty() || t.startsWith("#") || !running) return;
        print("> " + t);
        try {
            Matcher m = PLAYER_COMMAND.matcher(t);
            if (m.matches()) {
                Player p = player(m.group(1));
                command(p, () -> p.performCommand(m.group(2)));
                return;
            }
            String[] w = t.split("\\s+");
            Consumer<String[]> verb = verbs.get(w[0].toLowerCase());
            if (verb != null) {
                verb.accept(Arrays.copyOfRange(w, 1, w.length));
                return;
            }
            command(console, () -> dispatchCommand(console, t.startsWith("/") ? t.substring(1) : t));
        } catch (IllegalArgumentException e) {
            print("[error] " + e.getMessage());
        } catch (Throwable e) {
            severe("Error running console line '" + t + "'", e);
        }
    }

    /** A typed command: when its executor throws, the sender is told it failed and the log shows why. */
    private void command(CommandSender sender, Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            sender.sendMessage(ChatColor.RED + "That command failed; the server log says why.");
            severe("Command failed", e);
        }
    }

    /** A console verb gets the words after it; an IllegalArgumentException prints as {@code [error] message}. */
    public void addVerb(String verb, Consumer<String[]> handler) { verbs.put(verb.toLowerCase(), handler); }
    public void addTicker(Runnable r) { tickers.add(r); }
    public void afterStartup(Runnable r) { startupHooks.add(r); }
    public long currentTick() { return tick; }

    /** One tick: the counter, then the tickers, then the scheduler tasks due. */
    public void tick() {
        tick++;
        for (Runnable r : new ArrayList<>(tickers)) guard("ticker", r);
        scheduler.heartbeat(tick);
    }

    private void guard(String what, Runnable r) {
        try { r.run(); } catch (Throwable e) { severe("Error in " + what, e); }
    }

    /** The online player of that name (any case), or an IllegalArgumentException naming it. */
    public Player player(String name) {
        Player p = getPlayerExact(name);
        if (p == null) throw new IllegalArgumentException("No player named " + name + " is online");
        return p;
    }

    static String arg(String[] a, int i, String usage) {
        if (a.length <= i) throw new IllegalArgumentException("Usage: " + usage);
        return a[i];
    }

    /** {@code click NAME SLOT [left|right|shift]}: InventoryClickEvent on the open view; not cancelled, the stack is taken from the slot. */
    private void click(String[] a) {
        String usage = "click NAME SLOT [left|right|shift]";
        Player p = player(arg(a, 0, usage));
        int raw = Integer.parseInt(arg(a, 1, usage));
        ClickType click = a.length < 3 ? ClickType.LEFT : switch (a[2].toLowerCase()) {
            case "left" -> ClickType.LEFT;
            case "right" -> ClickType.RIGHT;
            case "shift" -> ClickType.SHIFT_LEFT;
            default -> throw new IllegalArgumentException("Usage: " + usage);
        };
        InventoryView view = p.getOpenInventory();
        if (raw < 0 || raw >= view.countSlots()) throw new IllegalArgumentException("Slot " + raw + " is not in 0-" + (view.countSlots() - 1));
        InventoryClickEvent e = new InventoryClickEvent(view, raw, click);
        pluginManager.callEvent(e);
        if (e.isCancelled()) {
            print("[click " + p.getName() + "] cancelled");
            return;
        }
        // Any click that is not cancelled just empties the slot. On a 1.8 server a left click
        // moves the stack to the cursor, a right click takes half, and a shift click moves it to
        // the other inventory.
        ItemStack item = view.getItem(raw);
        view.setItem(raw, null);
        print("[click " + p.getName() + "] took " + StandInInventory.describe(item));
    }

    /** {@code craft NAME S1..S9}: one of each slot's stack on a 3x3 grid; a matching recipe fires PrepareItemCraftEvent; prints the result shown. */
    private void craft(String[] a) {
        if (a.length != 10) throw new IllegalArgumentException("Usage: craft NAME S1 S2 S3 S4 S5 S6 S7 S8 S9 (inventory slots, - for empty)");
        Player p = player(a[0]);
        StandInCraftingInventory grid = new StandInCraftingInventory(InventoryType.WORKBENCH);
        for (int i = 0; i < 9; i++) {
            if (a[i + 1].equals("-")) continue;
            ItemStack it = p.getInventory().getItem(Integer.parseInt(a[i + 1]));
            if (it == null) continue;
            it = it.clone();
            it.setAmount(1);
            grid.setItem(i + 1, it);
        }
        Recipe r = grid.findRecipe(recipes);
        if (r != null) {
            grid.setRecipe(r);
            grid.setResult(r.getResult());
            pluginManager.callEvent(new PrepareItemCraftEvent(grid, new StandInView(p, grid, p.getInventory(), InventoryType.WORKBENCH)));
        }
        ItemStack result = grid.getResult();
        print("[craft " + p.getName() + "] result: " + (result == null ? "none" : StandInInventory.describe(result)));
    }

    // ---- output and logging ----

    /** Prints one line (colour codes stripped) and keeps it for run()/output(). */
    public void print(String line) {
        String s = COLOUR.matcher(line).replaceAll("");
        printed.append(s).append('\n');
        if (out != null) {
            out.println(s);
            out.flush();
        }
    }

    void severe(String message, Throwable t) { log(Level.SEVERE, message, t); }

    void log(Level level, String message, Throwable t) { logger.log(level, message, t); }

    /** The (unwrapped) throwable and its first stack lines up to the stand-in's own frames, with its causes. */
    void printTrace(Throwable t) {
        while (t instanceof InvocationTargetException && t.getCause() != null) t = t.getCause();
        for (String prefix = ""; t != null; t = t.getCause(), prefix = "Caused by: ") {
            print("  " + prefix + t);
            int shown = 0;
            for (StackTraceElement e : t.getStackTrace()) {
                String c = e.getClassName();
                if (shown >= (prefix.isEmpty() ? 6 : 3) || (shown > 0 && c.startsWith("standin."))) break;
                if (c.startsWith("jdk.internal.") || c.startsWith("java.lang.reflect.")) continue;
                print("    at " + e);
                shown++;
            }
        }
    }

    private Logger newLogger(String prefix) {
        Logger l = Logger.getAnonymousLogger();
        l.setUseParentHandlers(false);
        l.addHandler(new Handler() {
            public void publish(LogRecord r) {
                String msg = r.getParameters() == null ? r.getMessage() : new SimpleFormatter().formatMessage(r);
                print("[" + r.getLevel().getName() + "] " + prefix + msg);
                if (r.getThrown() != null) printTrace(r.getThrown());
            }
            public void flush() {}
            public void close() {}
        });
        return l;
    }

    // ---- contract for the other stand-in parts ----

    /** Loads a class as the plug-ins see it (a plug-in's own fresh copy first, then the server's). */
    public Class<?> loadPluginClass(String name) throws ClassNotFoundException {
        for (URLClassLoader l : loaders) try { return l.loadClass(name); } catch (ClassNotFoundException ignored) { }
        return Class.forName(name, true, StandInServer.class.getClassLoader());
    }

    public boolean hasPermission(boolean op, String node) { return pluginManager.hasPermission(op, node); }
    public void addPlayer(Player p) { players.add(p); }
    public void removePlayer(Player p) { players.remove(p); }

    // ---- org.bukkit.Server ----

    public String getVersion() { return "git-Spigot-standin (MC: 1.8.8)"; }
    public String getServerName() { return "Unknown Server"; }
    /**
     * This returns a snapshot copy. CraftServer returns an unmodifiable live view, so players who
     * join or leave afterwards do not show up in a collection already obtained here.
     */
    public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players)); }

    public Player getPlayerExact(String name) {
        for (Player p : players) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** The exact name (any case), else the online name it starts with that is nearest in length. */
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) return found;
        int delta = Integer.MAX_VALUE;
        for (Player p : players) {
            if (p.getName().toLowerCase().startsWith(name.toLowerCase()) && p.getName().length() - name.length() < delta) {
                found = p;
                delta = p.getName().length() - name.length();
            }
        }
        return found;
    }

    public World getWorld(String name) {
        for (World w : worlds) if (w.getName().equalsIgnoreCase(name)) return w;
        return null;
    }

    public List<World> getWorlds() { return new ArrayList<>(worlds); }
    public StandInPluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboards; }

    /**
     * The owner argument is dropped. On a Bukkit server it becomes the inventory's holder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new StandInInventory(size, title); }

    public boolean addRecipe(Recipe recipe) {
        recipes.add(recipe);
        return true;
    }

    public PluginCommand getPluginCommand(String name) {
        Command c = commands.get(name.toLowerCase());
        return c instanceof PluginCommand ? (PluginCommand) c : null;
    }

    /** Runs a command line as the sender; an unknown command gets the answer "Unknown command". */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        String label = parts.length == 0 ? "" : parts[0].toLowerCase();
        Command c = commands.get(label);
        if (c == null) {
            // This text goes to any sender. Spigot's default reply is "Unknown command. Type
            // "/help" for help."
            sender.sendMessage("Unknown command");
            return false;
        }
        // An exception from the executor reaches the caller as thrown. Bukkit's command map wraps
        // it in a CommandException ("Unhandled exception executing ...").
        c.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    public ConsoleCommandSender getConsoleSender() { return console; }
    public Logger getLogger() { return logger; }

    /** The console sender: an operator whose messages print as {@code [to CONSOLE] text}. */
    private final class Console implements ConsoleCommandSender {
        public void sendMessage(String message) { print("[to CONSOLE] " + message); }
        public String getName() { return "CONSOLE"; }
        public boolean hasPermission(String name) { return StandInServer.this.hasPermission(true, name); }
        public boolean isOp() { return true; }
    }
}
