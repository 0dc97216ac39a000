/*
 * Build step run by Maven (exec-maven-plugin) before compile: what the Android Gradle plugin does for an app, with Debian's aapt.
 * Unpacks the AARs (classes into target/classes, test-only ones into target/test-classes), merges the manifests, compiles the
 * app's and the AARs' resources into target/android/resources.ap_, writes R for the app and for each AAR's package, and tells
 * Robolectric where the manifest and resources are (com/android/tools/test_config.properties).
 *
 * Usage: java build/AndroidResources.java <target dir> <android-all jar>
 */

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * main runs the steps in a fixed order. unpack fills target/android/aar, which mergeManifests,
 * libraryIds and the -S list read. aapt then writes work/R.txt, which writeLibraryR reads, so no
 * step can move ahead of its input.
 */
public class AndroidResources {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    /**
     * Used as the last -I of both aapt runs, and as the table dumped to learn which framework
     * resources already exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Set once at the start of main and read by every other method, so those methods work only
     * after main has set them.
     */
    static Path target, project, work;

    /**
     * name is the file name without .aar. pkg is null when the AAR has no manifest or its manifest
     * has no package attribute.
     */
    record Aar(String name, Path dir, String pkg) {}

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]).toAbsolutePath();
        // The project directory is the parent of the target directory, e.g. /p/target gives /p for
        // src/main and stubs.
        project = target.getParent();
        work = target.resolve("android");
        Files.createDirectories(work);

        // The list order follows precedence. It is reused as the -S order and as the manifest
        // merge order.
        List<Aar> aars = unpack(target.resolve("aar/main"), target.resolve("classes"), Set.of());
        Set<String> mainNames = aars.stream().map(Aar::name).collect(Collectors.toSet());
        // Test AARs named like a main one are skipped, so their classes are not copied twice. The
        // returned list is dropped, so test AARs add classes only, with no resources or manifest
        // entries.
        unpack(target.resolve("aar/test"), target.resolve("test-classes"), mainNames);

        String appPackage = mergeManifests(aars);
        Path extension = platformExtension(Paths.get(args[1]));
        Path libraryIds = libraryIds(aars);

        Path gen = target.resolve("generated-sources/r");
        // Cleared so that R.java files of packages no longer present don't survive into the
        // compile.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -f overwrites the output, and -m writes R.java under package folders in gen.
        // --auto-add-overlay lets later -S folders add resources the first one lacks. The -I order
        // puts the extension ahead of framework-res.apk. --output-text-symbols writes work/R.txt
        // for writeLibraryR.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", work.resolve("AndroidManifest.xml").toString(),
                "-I", extension.toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", work.resolve("resources.ap_").toString(),
                "--output-text-symbols", work.toString()));
        Path appRes = project.resolve("src/main/res");
        // aapt takes the first match across the -S folders from left to right, so app resources
        // win over stubs, the library id list and every AAR.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        Path stubRes = project.resolve("stubs/res");
        if (Files.isDirectory(stubRes)) cmd.addAll(List.of("-S", stubRes.toString()));
        // Always added, because libraryIds writes the folder on every run, even when no AAR
        // declares ids.
        cmd.addAll(List.of("-S", libraryIds.toString()));
        for (Aar aar : aars) {
            Path res = aar.dir.resolve("res");
            // Empty res folders are left out. AARs are added in precedence order, so material's
            // resources win over appcompat's, and both win over core's.
            if (Files.isDirectory(res) && !isEmptyDir(res)) cmd.addAll(List.of("-S", res.toString()));
        }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        run(cmd);

        // Must follow aapt, because it reads the R.txt this run produced.
        writeLibraryR(aars, appPackage, gen);

        // Written into test-classes so that the properties file is on the test classpath under
        // com/android/tools.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + work.resolve("AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + appPackage + "\n");
    }

    /** Unpacks each AAR into target/android/aar/<name> and its classes (classes.jar, libs/*.jar) into classesDir. */
    static List<Aar> unpack(Path aarDir, Path classesDir, Set<String> skip) throws IOException {
        List<Aar> result = new ArrayList<>();
        // A missing AAR folder yields an empty list, so a project without test AARs skips that
        // step.
        if (!Files.isDirectory(aarDir)) return result;
        List<Path> files;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorted with precedence so that the result order doubles as resource priority.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted(AndroidResources::precedence).toList();
        }
        Files.createDirectories(classesDir);
        for (Path file : files) {
            String name = file.getFileName().toString().replaceAll("\\.aar$", "");
            if (skip.contains(name)) continue;
            Path dir = work.resolve("aar").resolve(name);
            Path stamp = dir.resolve(".unpacked");
            // Re-unpacks when the stamp is missing or older than the AAR, or when the classes
            // marker is gone, e.g. after target/classes alone was deleted.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(file)) < 0
                    || !Files.exists(classesDir.resolve(".aar-" + name))) {
                // The old folder is removed first, so files dropped from a newer AAR don't linger.
                deleteTree(dir);
                unzip(file, dir);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                // All jars unzip into one shared folder; a class present in two jars keeps the
                // copy from the later one.
                for (Path jar : jars) unzip(jar, classesDir);
                // Rewriting changes files in place, so it runs only on a fresh unpack; the stamp
                // keeps it from running twice.
                if (Files.isDirectory(dir.resolve("res"))) rewriteResources(dir.resolve("res"));
                // The stamp is made only after every step has succeeded, so a failure midway
                // leaves no stamp and the next run starts over.
                Files.createFile(stamp);
                // Deleted first because createFile fails when the marker already exists, which
                // happens when only the stamp was stale.
                Files.deleteIfExists(classesDir.resolve(".aar-" + name));
                Files.createFile(classesDir.resolve(".aar-" + name));
            }
            // Read on every run, not only after unpacking, so pkg is also known for AARs unpacked
            // earlier.
            String pkg = null;
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // A plain text match with no XML parsing: the first package="..." in the file
                // wins.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) pkg = m.group(1);
            }
            result.add(new Aar(name, dir, pkg));
        }
        return result;
    }

    /** The libraries that override others' resources come first: material before appcompat before core. */
    static int precedence(Path a, Path b) {
        // Compares by rank first, then by full path as tie-breaker. For example, appcompat-1.aar,
        // fragment-1.aar and core-1.aar sort as appcompat (1), fragment (2), core (3).
        return Integer.compare(rank(a), rank(b)) != 0 ? Integer.compare(rank(a), rank(b)) : a.compareTo(b);
    }

    static int rank(Path p) {
        String n = p.getFileName().toString();
        if (n.startsWith("material-")) return 0;
        if (n.startsWith("appcompat-")) return 1;
        // core- ranks below unknown libraries (2), so any other library overrides core's
        // resources.
        if (n.startsWith("core-")) return 3;
        return 2;
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // module-info.class is dropped at any depth in the archive.
                if (n.endsWith("module-info.class")) continue;
                Path out = into.resolve(n).normalize();
                // Entries whose normalized path leaves the target folder, such as ../x, are
                // skipped.
                if (!out.startsWith(into)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Files.copy reads the ZipInputStream only up to the end of the current entry.
                    // REPLACE_EXISTING lets a later archive overwrite a file from an earlier one.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Purely syntactic rewrites of aapt2-era resources that aapt v1 rejects. */
    static void rewriteResources(Path res) throws IOException {
        // Works in two passes: all macro definitions are gathered first, so a file using a macro
        // resolves it whatever the walk order.
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
        // Matches a macro whose body holds no tags and takes the whitespace after it, so removing
        // it leaves no blank gap.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path p : xmls) {
            // Only folders named values* (values, values-v21 and so on) hold macro definitions.
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(p);
            Matcher m = macro.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : xmls) {
            String s = Files.readString(p), o = s;
            if (p.getParent().getFileName().toString().startsWith("values")) {
                s = macro.matcher(s).replaceAll("");
                // Both the self-closing and the empty form of <id> become an id item, e.g. <id
                // name="a"/> gives <item type="id" name="a"/>.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Redeclared android: attrs lose their format, whether it follows the name or
                // comes first directly before name="android:.
                s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                s = s.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
                // A dimen whose text ends in % becomes a fraction, e.g. <dimen
                // name="w">50%</dimen> gives <item type="dimen" name="w"
                // format="fraction">50%</item>.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                        "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
            }
            // Macro references are replaced in every XML file, layouts included; an unknown macro
            // name is left as written.
            if (!macros.isEmpty() && s.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(b);
                s = b.toString();
            }
            // Unchanged files are not rewritten.
            if (!s.equals(o)) Files.writeString(p, s);
        }
    }

    /** The app's manifest with the libraries' permissions and components, ${applicationId} filled in. */
    static String mergeManifests(List<Aar> aars) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // The package this method returns comes from this source manifest, not from any library.
        Document app = f.newDocumentBuilder().parse(project.resolve("src/main/AndroidManifest.xml").toFile());
        Element root = app.getDocumentElement();
        String pkg = root.getAttribute("package");
        Element application = (Element) root.getElementsByTagName("application").item(0);
        Set<String> seen = new HashSet<>();
        Map<String, Element> components = new HashMap<>();
        // Keys are tag|android:name, e.g. uses-permission|android.permission.INTERNET. An absent
        // android:name gives an empty name.
        for (Element e : children(root)) seen.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
        // The app's own components are registered first, so a library never replaces them; it can
        // only add children to them.
        for (Element e : children(application)) components.put(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"), e);
        for (Aar aar : aars) {
            Path m = aar.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element lib = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
            for (Element e : children(lib)) {
                String tag = e.getTagName();
                // Only permissions and application children are taken from libraries; other
                // top-level elements, such as uses-sdk, are dropped.
                if (tag.equals("uses-permission") || tag.equals("permission")) {
                    if (seen.add(tag + "|" + e.getAttributeNS(ANDROID_NS, "name"))) {
                        // Inserted before <application> so that the permissions precede it in the
                        // output.
                        root.insertBefore(app.importNode(e, true), application);
                    }
                } else if (tag.equals("application")) {
                    for (Element c : children(e)) {
                        // The first AAR in precedence order that declares a component supplies its
                        // attributes; later AARs only add children to it.
                        Element present = components.get(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"));
                        if (present == null) {
                            Element copy = (Element) app.importNode(c, true);
                            application.appendChild(copy);
                            components.put(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"), copy);
                        } else {
                            // The same component declared by several libraries: its meta-data are merged.
                            Set<String> names = new HashSet<>();
                            for (Element d : children(present)) names.add(d.getAttributeNS(ANDROID_NS, "name"));
                            for (Element d : children(c)) {
                                // Any child with a new android:name is added, not only meta-data.
                                if (names.add(d.getAttributeNS(ANDROID_NS, "name"))) present.appendChild(app.importNode(d, true));
                            }
                        }
                    }
                }
            }
        }
        // Runs after the merge, so copied library elements are cleaned too.
        clean(root, pkg);
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        // This file is both aapt's -M and the android_merged_manifest that Robolectric reads.
        try (Writer w = Files.newBufferedWriter(work.resolve("AndroidManifest.xml"))) {
            t.transform(new DOMSource(app), new StreamResult(w));
        }
        return pkg;
    }

    static void clean(Element e, String pkg) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removing an attribute shifts the indices of the ones after it.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // Drops tools: attributes and also the xmlns:tools declaration itself, whose value is
            // the tools URI.
            if (TOOLS_NS.equals(a.getNamespaceURI()) || TOOLS_NS.equals(a.getValue())) {
                e.removeAttributeNode(a);
            } else if (a.getValue().contains("${applicationId}")) {
                // For example, ${applicationId}.provider becomes app.demo.provider when the
                // package is app.demo.
                a.setValue(a.getValue().replace("${applicationId}", pkg));
            }
        }
        for (Element c : children(e)) clean(c, pkg);
    }

    /**
     * Copies the element children into a new list, skipping text and comments, so later edits to
     * the tree don't disturb an iteration.
     */
    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) list.add((Element) n);
        }
        return list;
    }

    /**
     * The AARs use framework resources newer than Debian's framework-res.apk (API 29). A small "android" package declares
     * them at their real ids, read from android.R in the android-all jar, and goes before framework-res.apk as -I.
     */
    static Path platformExtension(Path androidAll) throws Exception {
        Path apk = work.resolve("android-extension.apk");
        // Cached: an existing apk is returned as it is, so it must be deleted for a changed jar to
        // take effect.
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        // Collects the type/name pairs already in framework-res.apk, e.g.
        // android:^attr-private/foo: gives attr/foo.
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:\\^?([a-z]+)(?:-private)?/(\\S+?):")
                .matcher(output(List.of("aapt", "dump", "resources", FRAMEWORK)));
        while (m.find()) known.add(m.group(1) + "/" + m.group(2));
        // The keys choose which android.R inner classes are read; each value is a minimal
        // definition of that type.
        Map<String, String> values = Map.of("attr", "<attr name=\"%s\"/>", "color", "<color name=\"%s\">#00000000</color>",
                "dimen", "<dimen name=\"%s\">0dp</dimen>", "string", "<string name=\"%s\"></string>",
                "style", "<style name=\"%s\" parent=\"\"/>", "id", "<item type=\"id\" name=\"%s\"/>",
                "integer", "<integer name=\"%s\">0</integer>", "bool", "<bool name=\"%s\">false</bool>",
                "drawable", "<drawable name=\"%s\">#00000000</drawable>");
        StringBuilder pub = new StringBuilder("<resources>\n"), defs = new StringBuilder("<resources>\n");
        // A null parent loads android.R only from the given jar, not from this program's
        // classpath.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : values.keySet()) {
                Class<?> c = Class.forName("android.R$" + type, false, loader);
                Map<Integer, Integer> typeBytes = new HashMap<>();
                List<java.lang.reflect.Field> fields = new ArrayList<>();
                for (var field : c.getFields()) {
                    if (field.getType() != int.class) continue;
                    fields.add(field);
                    // Counts each id's type byte, bits 16 to 23. For example, 0x01010000 shifted
                    // right by 16 and masked gives 0x01.
                    typeBytes.merge((field.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                }
                // The most common type byte wins, and ids with any other type byte are skipped. A
                // class with no int field makes max throw NoSuchElementException.
                int usual = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (var field : fields) {
                    int id = field.getInt(null);
                    String name = field.getName();
                    // R field names carry underscores where style names have dots, e.g.
                    // Theme_Material becomes Theme.Material.
                    if (type.equals("style")) name = name.replace('_', '.');
                    // Resources that framework-res.apk already has are skipped, so only the newer
                    // ones are declared.
                    if (((id >> 16) & 0xff) != usual || known.contains(type + "/" + name)) continue;
                    // Each <public> entry pins a resource to the id android.R gives it.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                    defs.append(String.format(values.get(type), name)).append('\n');
                }
            }
        }
        Path dir = work.resolve("extension");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), defs + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
        // -x makes aapt build this non-application package. No -J is passed, so no R.java is
        // written for it.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-I", FRAMEWORK, "-F", apk.toString()));
        return apk;
    }

    /** An ids.xml of every id the AARs declare, so that their layouts' forward @id/ references resolve. */
    static Path libraryIds(List<Aar> aars) throws IOException {
        // The TreeSet merges ids that several AARs declare and keeps them sorted.
        Set<String> ids = new TreeSet<>();
        for (Aar aar : aars) {
            Path rtxt = aar.dir.resolve("R.txt");
            if (!Files.exists(rtxt)) continue;
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ");
                // A line such as int id toolbar 0x7f0a0001 gives toolbar; int[] lines and other
                // types are ignored.
                if (p.length >= 3 && p[0].equals("int") && p[1].equals("id")) ids.add(p[2]);
            }
        }
        Path dir = work.resolve("library-ids");
        // The folder is not cleared; ids.xml is rewritten on every run.
        Files.createDirectories(dir.resolve("values"));
        StringBuilder b = new StringBuilder("<resources>\n");
        for (String id : ids) b.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(dir.resolve("values/ids.xml"), b + "</resources>\n");
        return dir;
    }

    /** R for each AAR's package: the AAR's own R.txt names with the ids the app's resource table gave them. */
    static void writeLibraryR(List<Aar> aars, String appPackage, Path gen) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            // A limit of 4 keeps an array value whole, e.g. int[] styleable Foo { 0x7f010000,
            // 0x7f010001 } maps styleable Foo to int[]|{ 0x7f010000, 0x7f010001 }.
            String[] p = line.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[0] + "|" + p[3]);
        }
        // TreeMaps and TreeSets give the same file content on every run.
        Map<String, Map<String, TreeSet<String>>> packages = new TreeMap<>();
        for (Aar aar : aars) {
            Path rtxt = aar.dir.resolve("R.txt");
            // AARs sharing the app's package are skipped, since aapt -m already wrote that R. So
            // are AARs without a package or without an R.txt.
            if (aar.pkg == null || aar.pkg.equals(appPackage) || !Files.exists(rtxt)) continue;
            var types = packages.computeIfAbsent(aar.pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                // Names that the app's resource table lacks are left out.
                if (p.length < 3 || !ids.containsKey(p[1] + " " + p[2])) continue;
                String[] v = ids.get(p[1] + " " + p[2]).split("\\|", 2);
                String decl = v[0].equals("int[]")
                        ? "public static int[] " + p[2] + " = " + v[1] + ";"
                        : "public static int " + p[2] + " = " + v[1] + ";";
                // Several AARs with one package merge into one class; identical declarations
                // collapse in the set.
                types.computeIfAbsent(p[1], k -> new TreeSet<>()).add(decl);
            }
        }
        for (var pkg : packages.entrySet()) {
            StringBuilder b = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (var type : pkg.getValue().entrySet()) {
                b.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String decl : type.getValue()) b.append("    ").append(decl).append('\n');
                b.append("  }\n");
            }
            Path file = gen.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, b.append("}\n"));
        }
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, so one reader drains both and the process can't block on a
        // full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // Lines containing ResourceType W are dropped, and so are blank lines.
            r.lines().filter(l -> !l.contains("ResourceType W") && !l.isBlank()).forEach(System.out::println);
        }
        // The message names only the first three words of the command, e.g. failed: aapt package
        // -f.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 3)));
    }

    static String output(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The exit status is ignored; whatever the command printed is returned.
        p.waitFor();
        return out;
    }

    static boolean isEmptyDir(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes the children before their folder.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
