/*
 * Turns the aar lists into a build layout in a fixed order. Test-only aars only have their classes
 * extracted. App aars are extracted once, have their resources rewritten, and have their jars
 * merged into target/classes. Their res dirs and R.txt files are gathered along the way. aapt then
 * builds resources.ap_ and the app's R.txt, and each library R class is generated from that file,
 * so aapt must finish first. The Robolectric properties come last and point at the manifest and
 * resources.ap_.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven before compile (there is no Android Gradle plugin here):
 * unpacks the aar dependencies, puts their classes on the classpath, makes their resources
 * acceptable to aapt v1, runs aapt for the app, writes one R class per library package and the
 * Robolectric test configuration.
 *
 * Arguments: project base dir, the file listing the app's aars and the one listing the test aars
 * (paths separated by the path separator); test-only aars go onto the test classpath alone.
 */
public class AndroidResources {
    static final String APP_PACKAGE = "br.com.galronor.taxi.drivermachine";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aar");
        Path classes = target.resolve("classes");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("tmp"));

        List<Path> aars = readList(Paths.get(args[1]));
        List<Path> testAars = readList(Paths.get(args[2]));
        // An aar in both lists is handled only by the app loop, so its classes go to
        // target/classes rather than test-classes.
        testAars.removeAll(aars);
        Path testClasses = target.resolve("test-classes");
        // Test aars are unzipped on every run, with no .done marker and no resource rewriting, and
        // their res dirs never reach aapt.
        for (Path aar : testAars) {
            Path dir = aarDir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, dir);
            unzipClasses(dir.resolve("classes.jar"), testClasses);
        }

        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> symbolsByPackage = new LinkedHashMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            // The marker is created only after unzip and fixResources succeed, so an interrupted
            // run extracts again next time and in-place rewriting happens once per extraction.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir);
                if (Files.isDirectory(dir.resolve("res"))) fixResources(dir.resolve("res"));
                Files.createFile(dir.resolve(".done"));
            }
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            // Jars are merged in list order; unzipClasses keeps the first copy of a class path.
            for (Path jar : jars) unzipClasses(jar, classes);
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // Several aars may share a package, so their R.txt files are grouped together. The
            // app's own package is left out because aapt already writes its R into gen through -J.
            if (pkg != null && Files.exists(dir.resolve("R.txt")) && !pkg.equals(APP_PACKAGE)) {
                symbolsByPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
            }
        }

        Path symbols = target.resolve("symbols");
        Files.createDirectories(symbols);
        // -m places R.java in package folders under gen. --auto-add-overlay lets the later -S dirs
        // add resources the app's res lacks. With several -S dirs, aapt gives the earliest match
        // precedence, so src/main/res overrides the libraries.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        cmd.add("-S");
        cmd.add(base.resolve("src/main/res").toString());
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failing aapt stops the build before any library R or test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> appValues = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // The limit of 4 keeps an int[] value such as "{ 0x1, 0x2 }" in one field. For
            // example, "int string x 0x7f0a0001" maps key "string x" to "int 0x7f0a0001". Lines
            // with other shapes are ignored.
            String[] f = line.split(" ", 4);
            if (f.length == 4) appValues.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        for (Map.Entry<String, List<Path>> e : symbolsByPackage.entrySet()) {
            writeLibraryR(gen, e.getKey(), e.getValue(), appValues);
        }

        Path testConfig = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(testConfig.getParent());
        Files.write(testConfig, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=" + APP_PACKAGE), StandardCharsets.UTF_8);
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> aars = new ArrayList<>();
        // trim drops the trailing newline, and empty entries are skipped, so an empty file gives
        // an empty list.
        for (String p : new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim().split(File.pathSeparator)) {
            if (!p.isEmpty()) aars.add(Paths.get(p));
        }
        return aars;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path lands outside dir, such as "../a", are skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // module-info and META-INF entries are left out, so only package content is
                // merged.
                if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/")) continue;
                Path out = classes.resolve(n).normalize();
                // An existing file is never overwritten, so across jars and across runs the first
                // class written stays.
                if (!out.startsWith(classes) || Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out);
            }
        }
    }

    /** Rewrites what aapt v1 rejects in library resources. */
    static void fixResources(Path res) throws IOException {
        Pattern idTag = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
        Pattern frameworkAttrFormat = Pattern.compile("<attr format=\"[^\"]*\" name=\"android:");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                String fixed;
                // In values dirs, <id name="a"/> becomes <item type="id" name="a"/>, and the
                // format attribute is dropped from redeclared android: attrs. In every other dir,
                // "@id/a" becomes "@+id/a", so aapt creates the id where it is referenced.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    fixed = idTag.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    fixed = frameworkAttrFormat.matcher(fixed).replaceAll("<attr name=\"android:");
                } else {
                    fixed = text.replace("\"@id/", "\"@+id/");
                }
                if (!fixed.equals(text)) Files.write(f, fixed.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                .matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        // Only the first package="..." match counts. With no manifest or no match the result is
        // null, and main then generates no R for that aar.
        return m.find() ? m.group(1) : null;
    }

    /** One R class per library package, with the names of its R.txt and the ids aapt gave the app. */
    static void writeLibraryR(Path gen, String pkg, List<Path> symbolFiles, Map<String, String> appValues)
            throws IOException {
        // The sorted map and sets give a stable output order and merge names repeated across R.txt
        // files.
        Map<String, Set<String>> byType = new TreeMap<>();
        for (Path symbolFile : symbolFiles) {
            for (String line : Files.readAllLines(symbolFile)) {
                String[] f = line.split(" ", 4);
                // A name is kept only if the app's R.txt also has it. Names aapt did not assign
                // are dropped, so every field written has a value.
                if (f.length < 3 || !appValues.containsKey(f[1] + " " + f[2])) continue;
                byType.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
            }
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Set<String>> t : byType.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (String name : t.getValue()) {
                // The value is the app's, so library code resolves the same ids as those packed in
                // resources.ap_. An array "{ 0x1, 0x2 }" is tightened to "{0x1, 0x2}".
                String[] v = appValues.get(t.getKey() + " " + name).split(" ", 2);
                sb.append("    public static ").append(v[0]).append(' ').append(name).append(" = ")
                        .append(v[1].replace("{ ", "{").replace(" }", "}")).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
