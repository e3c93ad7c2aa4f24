// Stand-in for the Bukkit 1.8 server (CraftBukkit), written for EarthQuakeRpg from its calls.
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@code java -jar standin-server.jar [plugin jars or class folders...]}: the working folder is the server folder
 * (with no arguments the jars in its plugins/ folder are loaded); console lines are read from standard input until EOF or stop.
 */
public final class Main {
    public static void main(String[] args) throws IOException {
        File work = new File(System.getProperty("user.dir"));
        List<File> plugins = new ArrayList<>();
        for (String a : args) plugins.add(new File(a));
        if (args.length == 0) {
            File[] jars = new File(work, "plugins").listFiles((d, n) -> n.endsWith(".jar"));
            if (jars != null) {
                Arrays.sort(jars);
                plugins.addAll(Arrays.asList(jars));
            }
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        StandInServer server = StandInServer.start(work, plugins, out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; server.isRunning() && (line = in.readLine()) != null; ) server.console(line);
        server.stop();
    }
}
