import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step for a plain Maven build (no AGP, no Android SDK), run by exec-maven-plugin
 * as a single-file Java program ("java tools/AndroidPrepare.java key=value ...", JDK 11+).
 *
 * Input: the AARs that maven-dependency-plugin copied to target/aar-main (compile+runtime scope)
 * and target/aar-test (test-only scope).
 *  1. explodes every AAR into target/aar/{main,test}/NAME/
 *  2. unpacks its classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test):
 *     Maven never puts an AAR on a class path, but javac, kotlinc and surefire all see the output folders
 *  3. rewrites the AAR resources that Debian's aapt v1 (Android 10) cannot read:
 *     - drops folders qualified -vNN with NN > maxApi (29 = the framework-res.apk aapt links against)
 *     - <macro> (aapt2 only): inlined at every @macro/ use, then removed
 *     - <id name=x/> (aapt2 only) becomes <item type="id" name="x"/>
 *     - <font name=x>@font/y</font> in values (aapt2 only) becomes <item type="font" name="x">
 *     - <dimen>30%</dimen> (aapt2 only) becomes <item type="dimen" format="fraction">
 *     - declare-styleable: android:X entries lose their format (aapt v1 treats it as a redefinition),
 *       duplicates are dropped, android:X unknown to API 29 becomes a local attr android_X
 *       (so R.styleable.Foo_android_X still exists for the library's code)
 *     - style items / XML attributes naming an android: attr or resource unknown to API 29 are dropped
 *     - "@id/x" in layouts etc. becomes "@+id/x" (aapt v1 rejects forward references; aapt2 allows them)
 *  4. runs aapt v1 over app res + every main AAR res (app first = highest priority, --auto-add-overlay):
 *     target/generated-sources/aapt (R.java for the app package; one R.java per library package with an R.txt,
 *     holding just that library's symbols, written from aapt's R.txt by this program),
 *     target/resources.ap_ (binary resources + manifest: Robolectric's android_resource_apk),
 *     target/merged-assets (app assets + AAR assets).
 *  0. with kaePlugin=JAR: enables the Kotlin Android Extensions compiler plugin (see enableAndroidExtensions)
 *  5. writes an R class with every linked symbol for each package in extraPackages (code bundled into the app
 *     that imports R from its own package).
 */
public class AndroidPrepare {
    static Map<String, String> opt = new HashMap<>();
    static int changes;

    static String opt(String k, String def) { return opt.getOrDefault(k, def); }

    public static void main(String[] args) throws Exception {
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        long t0 = System.nanoTime();
        Path base = Paths.get(opt("basedir", "."));
        Path target = Paths.get(opt("target", base.resolve("target").toString()));
        String aapt = opt("aapt", "aapt");
        Path framework = Paths.get(opt("framework", "/usr/share/android-framework-res/framework-res.apk"));
        Path manifest = Paths.get(opt("manifest", base.resolve("src/main/AndroidManifest.xml").toString()));
        Path appRes = Paths.get(opt("res", base.resolve("src/main/res").toString()));
        Path appAssets = Paths.get(opt("assets", base.resolve("src/main/assets").toString()));
        int maxApi = Integer.parseInt(opt("maxApi", "29"));
        if (!opt("kaePlugin", "").isEmpty()) enableAndroidExtensions(base, target, Paths.get(opt("kaePlugin", "")));
        if (!Files.isRegularFile(framework))
            throw new IllegalStateException(framework + " missing: apt-get install aapt android-framework-res");

        Path exploded = target.resolve("aar"), gen = target.resolve("generated-sources/aapt"),
             assets = target.resolve("merged-assets"), apk = target.resolve("resources.ap_");
        for (Path p : List.of(exploded, gen, assets)) deleteTree(p);
        Files.deleteIfExists(apk);
        Files.createDirectories(gen); Files.createDirectories(assets);

        List<Path> resDirs = new ArrayList<>();
        SortedMap<String, List<Path>> libSymbols = new TreeMap<>();   // library package -> its R.txt files
        int aars = 0;
        for (String scope : List.of("main", "test")) {
            Path in = target.resolve("aar-" + scope);
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            Files.createDirectories(classes);
            if (!Files.isDirectory(in)) continue;
            List<Path> list;
            try (Stream<Path> s = Files.list(in)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
            for (Path aar : list) {
                aars++;
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path dir = exploded.resolve(scope).resolve(name);
                unzip(aar, dir);
                List<Path> jars = new ArrayList<>();
                if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs")))
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
                for (Path jar : jars) unjarClasses(jar, classes);
                boolean hasR = Files.isRegularFile(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0;
                if (scope.equals("main")) {
                    if (Files.isDirectory(dir.resolve("res")) && !isEmptyDir(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
                    if (hasR) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
                        if (m.find()) libSymbols.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(dir.resolve("R.txt"));
                    }
                    if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), assets);
                } else if (hasR) {
                    System.err.println("WARN: test-scope AAR " + name + " has resources; they are not linked");
                }
            }
        }
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        long t1 = System.nanoTime();

        if (Boolean.parseBoolean(opt("fix", "true"))) fixResources(resDirs, Framework.load(aapt, framework), maxApi);
        long t2 = System.nanoTime();

        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(), "-S", appRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path symbols = target.resolve("aapt");
        Files.createDirectories(symbols);
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", apk.toString()));
        if (Boolean.parseBoolean(opt("nonConstantId", "false"))) cmd.add("--non-constant-id");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
        long t3 = System.nanoTime();
        libSymbols.remove(opt("package", ""));
        // packages whose code imports R for the app's own resources: each gets every linked symbol
        for (String pkg : opt("extraPackages", "").split(",")) {
            if (!pkg.isBlank()) writeLibraryRClasses(symbols.resolve("R.txt"), Map.of(pkg.trim(), List.of(symbols.resolve("R.txt"))), gen);
        }
        int missing = writeLibraryRClasses(symbols.resolve("R.txt"), libSymbols, gen);
        long t4 = System.nanoTime();
        System.out.printf("AndroidPrepare: %d AARs unpacked (%d ms), %d resource fixes (%d ms), aapt (%d ms), "
                + "app R + %d library R classes (%d library symbols not linked: target/aapt/not-linked.txt) (%d ms)%n",
                aars, (t1 - t0) / 1_000_000, changes, (t2 - t1) / 1_000_000, (t3 - t2) / 1_000_000,
                libSymbols.size(), missing, (t4 - t3) / 1_000_000);
    }

    /**
     * One R class per library package, holding only the symbols named in that library's own R.txt
     * (like AGP's non-transitive R classes), with the ids aapt gave them in the app's R.txt.
     * Much smaller than aapt's --extra-packages, which copies the whole app R into every package.
     */
    static int writeLibraryRClasses(Path appRTxt, Map<String, List<Path>> libs, Path gen) throws IOException {
        Map<String, String> all = new LinkedHashMap<>();   // "type name" -> "int[]|int value"
        for (String line : Files.readAllLines(appRTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) all.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        int missing = 0;
        List<String> notLinked = new ArrayList<>();
        for (Map.Entry<String, List<Path>> lib : libs.entrySet()) {
            SortedMap<String, SortedMap<String, String>> byType = new TreeMap<>();
            for (Path rtxt : lib.getValue()) {
                for (String line : Files.readAllLines(rtxt)) {
                    String[] f = line.split(" ", 4);
                    if (f.length < 3) continue;
                    String v = all.get(f[1] + " " + f[2]);
                    if (v == null) { missing++; notLinked.add(lib.getKey() + " " + f[1] + " " + f[2]); continue; }
                    byType.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], v);
                }
            }
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrepare.java from aapt's R.txt */\npackage ")
                    .append(lib.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, SortedMap<String, String>> type : byType.entrySet()) {
                sb.append("    public static final class ").append(type.getKey()).append(" {\n        private ")
                  .append(type.getKey()).append("() {}\n");
                for (Map.Entry<String, String> e : type.getValue().entrySet()) {
                    String[] v = e.getValue().split(" ", 2);
                    sb.append("        public static final ").append(v[0]).append(' ').append(e.getKey()).append(" = ")
                      .append(v[1]).append(";\n");
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
        // symbols a library's R.txt names but the linked resources lack (resources dropped above, or from another
        // version of a dependency): left out of R, so a use fails loudly with NoSuchFieldError naming the field
        Files.write(appRTxt.resolveSibling("not-linked.txt"), notLinked);
        return missing;
    }

    // ---------------------------------------------------------------- Kotlin Android Extensions

    /**
     * target/kotlinc-plugins/kotlin-android-extensions.jar: the plugin jar with tools/kae/AndroidExtensionsRegistrar
     * (compiled here against target/kotlinc) as its component registrar.
     */
    static void enableAndroidExtensions(Path base, Path target, Path plugin) throws IOException {
        Path classes = target.resolve("kae-classes"), out = target.resolve("kotlinc-plugins/kotlin-android-extensions.jar");
        deleteTree(classes);
        Files.createDirectories(classes);
        String cp;
        try (Stream<Path> s = Files.list(target.resolve("kotlinc"))) {
            cp = s.map(Path::toString).filter(n -> n.endsWith(".jar")).collect(Collectors.joining(File.pathSeparator));
        }
        int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp", cp + File.pathSeparator + plugin,
                "-d", classes.toString(), base.resolve("tools/kae/AndroidExtensionsRegistrar.java").toString());
        if (rc != 0) throw new IllegalStateException("javac AndroidExtensionsRegistrar failed");
        String service = "META-INF/services/org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar";
        try (ZipFile in = new ZipFile(plugin.toFile());
             ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                if (e.isDirectory() || e.getName().equals(service)) continue;
                zip.putNextEntry(new ZipEntry(e.getName()));
                try (InputStream is = in.getInputStream(e)) { is.transferTo(zip); }
            }
            zip.putNextEntry(new ZipEntry("AndroidExtensionsRegistrar.class"));
            zip.write(Files.readAllBytes(classes.resolve("AndroidExtensionsRegistrar.class")));
            zip.putNextEntry(new ZipEntry(service));
            zip.write("AndroidExtensionsRegistrar\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- resources

    /** names (type/name) in the framework-res.apk that aapt links against */
    static class Framework {
        final Set<String> names = new HashSet<>();
        static Framework load(String aapt, Path apk) throws Exception {
            Framework f = new Framework();
            Process p = new ProcessBuilder(aapt, "dump", "resources", apk.toString()).redirectErrorStream(true).start();
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z\\-]+)/([A-Za-z0-9_.]+):");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(line);
                    if (m.find()) f.names.add(m.group(1) + "/" + m.group(2));
                }
            }
            if (p.waitFor() != 0 || f.names.isEmpty()) throw new IllegalStateException("aapt dump resources " + apk + " failed");
            return f;
        }
        boolean attr(String n) { return names.contains("attr/" + n); }
        boolean has(String type, String n) { return names.contains(type + "/" + n.replace('.', '_')) || names.contains(type + "/" + n); }
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern FONT_TAG = Pattern.compile("<font\\s+name=\"([^\"]+)\"\\s*>([^<]*)</font>");
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern ITEM = Pattern.compile("<item\\b([^>]*?)(?<!/)>(.*?)</item>", Pattern.DOTALL);
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:(attr|color|drawable|dimen|style|string|integer|bool|id|anim|animator|interpolator|layout|array|fraction|mipmap|font)/)?([A-Za-z0-9_.]+)");
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");

    static void fixResources(List<Path> resDirs, Framework fw, int maxApi) throws IOException {
        Pattern vq = Pattern.compile("-v(\\d+)$");
        List<Path> files = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.list(res)) {
                for (Path q : s.sorted().collect(Collectors.toList())) {
                    Matcher m = vq.matcher(q.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) > maxApi) { deleteTree(q); changes++; continue; }
                    try (Stream<Path> f = Files.walk(q)) { f.filter(x -> x.toString().endsWith(".xml")).forEach(files::add); }
                }
            }
        }
        // macros are global: collect from every values file first
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = read(f);
            if (!s.contains("<macro")) continue;
            Matcher m = MACRO.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String s = read(f), o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                s = MACRO.matcher(s).replaceAll("");
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                s = FONT_TAG.matcher(s).replaceAll("<item type=\"font\" name=\"$1\">$2</item>");
                s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            }
            s = inlineMacros(s, macros);
            if (values) {
                s = replace(STYLEABLE, s, m -> m.group(1) + fixStyleable(m.group(2), fw) + m.group(3));
                s = replace(ITEM, s, m -> {
                    Matcher n = NAME.matcher(m.group(1));
                    if (n.find() && n.group(1).startsWith("android:") && !fw.attr(n.group(1).substring(8))) return "";
                    if (!knownRefs(m.group(2), fw)) return "";
                    return m.group(0);
                });
            } else {
                s = s.replace("\"@id/", "\"@+id/");                            // aapt v1: no forward @id refs
                s = replace(XML_ANDROID_ATTR, s, m -> {
                    if (!fw.attr(m.group(1))) return "";
                    return knownRefs(m.group(0), fw) ? m.group(0) : "";
                });
            }
            if (!s.equals(o)) { Files.writeString(f, s); changes++; }
        }
    }

    static String inlineMacros(String s, Map<String, String> macros) {
        for (int i = 0; i < 5 && s.contains("@macro/"); i++)
            s = replace(MACRO_REF, s, m -> macros.getOrDefault(m.group(1), m.group(0)));
        return s;
    }

    static final Set<String> LOCAL_ATTRS = new HashSet<>();
    static final String ANY_FORMAT = "reference|string|color|dimension|boolean|integer|float|fraction";

    static String fixStyleable(String body, Framework fw) {
        Set<String> seen = new HashSet<>();
        return replace(STYLEABLE_ATTR, body, m -> {
            Matcher n = NAME.matcher(m.group(1));
            if (!n.find()) return m.group(0);
            String name = n.group(1);
            if (!seen.add(name)) return "";                                  // duplicate entry
            if (name.startsWith("android:")) {
                String a = name.substring(8);
                if (!fw.attr(a)) {                                            // same R.styleable field name
                    seen.add("android_" + a);
                    return LOCAL_ATTRS.add(a) ? "<attr name=\"android_" + a + "\" format=\"" + ANY_FORMAT + "\"/>"
                                              : "<attr name=\"android_" + a + "\"/>";
                }
                return "<attr name=\"" + name + "\"/>";                       // no format on framework attrs
            }
            return m.group(0);
        });
    }

    static boolean knownRefs(String s, Framework fw) {
        Matcher r = ANDROID_REF.matcher(s);
        while (r.find()) {
            String type = r.group(1) == null ? "attr" : r.group(1);
            if (r.group(0).startsWith("@") && r.group(1) == null) continue;
            if (!fw.has(type, r.group(2))) return false;
        }
        return true;
    }

    static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    // ---------------------------------------------------------------- files

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir.normalize())) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    /** classes + resources of a jar into a class folder; META-INF/services files are merged */
    static void unjarClasses(Path jar, Path dest) throws IOException {
        try (ZipFile z = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                        || n.endsWith("module-info.class")) continue;
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest.normalize())) throw new IOException("bad entry " + n);
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    if (n.startsWith("META-INF/services/") && Files.exists(out)) {
                        Files.write(out, ("\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                    } else {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }

    static boolean isEmptyDir(Path d) throws IOException { try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); } }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(out);
                else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
