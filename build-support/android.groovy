// Android part of the Maven build, run by gmavenplus in generate-sources:
//  1. resolves the Android libraries of the never-active profile "android-libraries" together
//     with the plain dependencies (highest version of each library wins, as Gradle does),
//  2. puts every AAR's classes.jar on the class paths (project.setResolvedArtifacts),
//  3. compiles src/main/res with the libraries' res by Debian's aapt and writes the R classes,
//  4. writes the merged manifest, the resource APK and the config Robolectric reads,
//  5. adds stubs/ (library stand-ins, server stand-in, host) as source roots.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.artifact.DefaultArtifact as AArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency as ADependency
import org.eclipse.aether.graph.Exclusion
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.artifact.handler.ArtifactHandler
import org.apache.maven.artifact.DefaultArtifact as MArtifact
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.SimpleRemapper
import java.util.zip.ZipFile
import groovy.xml.XmlSlurper
import groovy.xml.XmlParser
import groovy.xml.XmlNodePrinter
import java.util.zip.ZipOutputStream
import java.util.zip.ZipEntry

def base = project.basedir
def out = new File(project.build.directory, 'android')
out.mkdirs()
def system = session.container.lookup(RepositorySystem)
def repos = project.remoteProjectRepositories

def newer = { String a, String b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }
def framework = new File('/usr/share/android-framework-res/framework-res.apk')
if (!new File('/usr/bin/aapt').exists() || !framework.exists())
    throw new IllegalStateException('need /usr/bin/aapt and ' + framework + ': apt-get install aapt android-framework-res')

// ---------- 1. resolution ----------
def toAether = { d ->
    new ADependency(new AArtifact(d.groupId, d.artifactId, d.classifier ?: '', d.type == 'aar' ? 'aar' : 'jar', d.version),
            d.scope ?: 'compile', d.optional as boolean,
            d.exclusions.collect { new Exclusion(it.groupId, it.artifactId, '*', '*') })
}
def profile = project.model.profiles.find { it.id == 'android-libraries' }
def roots = (project.dependencies + profile.dependencies).collect(toAether)
def fixedPins = [:]
project.dependencyManagement?.dependencies?.each { fixedPins["${it.groupId}:${it.artifactId}"] = it.version }
def managed = { Map pins ->
    pins.collectMany { k, v ->
        def (g, a) = k.split(':')
        ['jar', 'aar'].collect { new ADependency(new AArtifact(g, a, '', it, v), null) }
    }
}
def raw = new DefaultRepositorySystemSession(session.repositorySession)
raw.setDependencyGraphTransformer(null)
def descriptors = [:]
def pins = new TreeMap(fixedPins)
def rootNode = null
for (round in 1..8) {
    def request = new CollectRequest(roots, managed(pins), repos)
    rootNode = system.collectDependencies(raw, request).root
    def highest = [:]
    def constraints = [:]
    def seen = new HashSet()
    def walk
    walk = { node ->
        if (!seen.add(System.identityHashCode(node))) return
        def art = node.artifact
        if (art != null) {
            def key = "${art.groupId}:${art.artifactId}".toString()
            if (newer(art.version, highest[key])) highest[key] = art.version
            def coord = "${key}:${art.version}".toString()
            if (!descriptors.containsKey(coord)) {
                descriptors[coord] = system.readArtifactDescriptor(raw,
                        new ArtifactDescriptorRequest(new AArtifact(art.groupId, art.artifactId, 'pom', art.version), repos, null)).managedDependencies
            }
            descriptors[coord].each { md ->
                def ma = md.artifact
                if (md.scope == 'import' || ma.version.contains('[') || ma.version.contains('(')) return
                def k = "${ma.groupId}:${ma.artifactId}".toString()
                if (newer(ma.version, constraints[k])) constraints[k] = ma.version
            }
        }
        node.children.each { walk(it) }
    }
    walk(rootNode)
    // a constraint on g:x also holds for its g:x-android and g:x-jvm modules
    highest.keySet().toList().each { k ->
        [k, k.replaceAll(/-(android|jvm)$/, '')].each { c -> if (constraints[c] && newer(constraints[c], highest[k])) highest[k] = constraints[c] }
    }
    def next = new TreeMap(highest.findAll { k, v -> highest.containsKey(k) })
    next.putAll(fixedPins)
    if (next == pins) break
    pins = next
    log.info("android: resolution round ${round}, ${pins.size()} libraries")
}
def graph = rootNode   // the last round's graph: every library at its pinned version
// widest scope per library; order: dependents before their dependencies (reverse post-order)
def rank = [compile: 4, provided: 3, runtime: 2, test: 1, api: 4]
def libs = [:]
def post = []
def visited = new HashSet()
def visit
visit = { node, String inherited ->
    def d = node.dependency
    def scope = d?.scope ?: 'compile'
    // Gradle publishes implementation dependencies as runtime; kotlinc and javac need them too
    if (scope == 'api' || scope == 'runtime') scope = 'compile'
    if (inherited == 'test' || inherited == 'provided') scope = inherited
    if (d != null) {
        def a = d.artifact
        def key = "${a.groupId}:${a.artifactId}".toString()
        def lib = libs[key]
        if (lib == null) libs[key] = lib = [group: a.groupId, name: a.artifactId, version: pins[key] ?: a.version, type: a.extension, scope: scope]
        else {
            if (rank[scope] > rank[lib.scope]) lib.scope = scope
            if (a.extension == 'aar') lib.type = 'aar'
        }
    }
    def id = "${System.identityHashCode(node)}:${scope}".toString()
    if (visited.add(id)) node.children.each { visit(it, d == null ? null : scope) }
    if (d != null) post << "${d.artifact.groupId}:${d.artifact.artifactId}".toString()
}
visit(graph, null)
def order = post.reverse().unique()

def fetch = { lib, String ext ->
    try {
        system.resolveArtifact(session.repositorySession,
                new ArtifactRequest(new AArtifact(lib.group, lib.name, '', ext, lib.version), repos, null)).artifact.file
    } catch (Exception e) { null }
}
def jarHandler = session.container.lookup(ArtifactHandler, 'jar')
def resolved = new LinkedHashSet()
def classpathReport = []
def aars = []   // [lib, dir]
def jetify = (project.properties['android.jetify'] ?: '').split(',')*.trim().findAll()
def addJar = { lib, File file, String classifier ->
    def art = new MArtifact(lib.group, lib.name, lib.version, lib.scope, 'jar', classifier, jarHandler)
    art.file = file
    resolved << art
    classpathReport << "${lib.group}:${lib.name}:${lib.version}${classifier ? ':' + classifier : ''} (${lib.scope})"
}
libs.values().sort { it.group + ':' + it.name }.each { lib ->
    def pom = fetch(lib, 'pom')
    def packaging = pom ? (new XmlSlurper().parse(pom).packaging.text() ?: 'jar') : 'jar'
    if (packaging == 'pom') return
    def file = (packaging == 'aar' || lib.type == 'aar') ? fetch(lib, 'aar') : null
    if (file == null) file = fetch(lib, 'jar')
    if (file == null) file = fetch(lib, 'aar')
    if (file == null) throw new IllegalStateException("android: no file for ${lib.group}:${lib.name}:${lib.version}")
    if (!file.name.endsWith('.aar')) { addJar(lib, file, null); return }
    def dir = new File(out, "aar/${lib.group}/${lib.name}-${lib.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(file).withCloseable { zip ->
            zip.entries().each { e ->
                def target = new File(dir, e.name)
                if (e.directory) { target.mkdirs(); return }
                target.parentFile.mkdirs()
                target.withOutputStream { it << zip.getInputStream(e) }
            }
        }
        if ("${lib.group}:${lib.name}".toString() in jetify) jetifyJar(new File(dir, 'classes.jar'), base)
        stamp.text = file.path
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) addJar(lib, classes, null)
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.eachWithIndex { jar, i -> addJar(lib, jar, "libs${i}") }
    aars << [lib: lib, dir: dir]
}
project.setResolvedArtifacts(resolved)
new File(out, 'classpath.txt').text = classpathReport.join('\n') + '\n'
log.info("android: ${resolved.size()} class-path entries, ${aars.size()} AARs")

// Compose compiler plugin for kotlinc
def composePlugin = system.resolveArtifact(session.repositorySession, new ArtifactRequest(
        new AArtifact('org.jetbrains.kotlin', 'kotlin-compose-compiler-plugin-embeddable', '', 'jar', project.properties['kotlin.version']), repos, null)).artifact.file
project.properties['compose.compiler.plugin.jar'] = composePlugin.path

// Rewrites android.support classes of an old AAR to their AndroidX names.
def jetifyJar(File jar, File base) {
    def map = new Properties()
    new File(base, 'build-support/jetifier-map.properties').withInputStream { map.load(it) }
    def remap = new HashMap<String, String>()
    map.each { k, v -> remap[k.replace('.', '/')] = v.replace('.', '/') }
    def remapper = new SimpleRemapper(remap) {
        String map(String name) {
            def r = super.map(name)
            if (r == null && name ==~ /android\/support\/[\w\/$]+/)
                throw new IllegalStateException("android: no AndroidX name for ${name} (build-support/jetifier-map.properties)")
            r
        }
    }
    def tmp = new File(jar.path + '.tmp')
    new ZipFile(jar).withCloseable { zip ->
        new ZipOutputStream(new FileOutputStream(tmp)).withCloseable { zout ->
            zip.entries().each { e ->
                def bytes = zip.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def cw = new ClassWriter(0)
                    new ClassReader(bytes).accept(new ClassRemapper(cw, remapper), 0)
                    bytes = cw.toByteArray()
                }
                zout.putNextEntry(new ZipEntry(e.name))
                zout.write(bytes)
                zout.closeEntry()
            }
        }
    }
    jar.delete()
    tmp.renameTo(jar)
}

// ---------- 2. resources ----------
def run = { List<String> cmd, File logFile ->
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def text = p.inputStream.text
    logFile.text = cmd.join(' ') + '\n' + text
    if (p.waitFor() != 0) throw new IllegalStateException("android: ${cmd[0]} failed, see ${logFile}:\n${text.readLines().take(40).join('\n')}")
    text
}
// attrs of the framework that aapt knows (API 29); newer android: attrs are left out for aapt
def frameworkAttrs = new HashSet()
def dumpFile = new File(out, 'framework-attrs.txt')
if (!dumpFile.exists()) {
    def dump = run(['/usr/bin/aapt', 'dump', 'resources', framework.path], new File(out, 'framework-dump.log'))
    dumpFile.text = dump.readLines().findAll { it.contains(' android:attr/') }.collect { (it =~ /android:attr\/([A-Za-z0-9_]+)/)[0][1] }.join('\n')
}
frameworkAttrs.addAll(dumpFile.readLines())
def addedAttrs = [:]   // styleable -> [attr names] put back into R
def maxApi = 29
def fixValues = { String text ->
    text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<dimen name="([^"]+)">([0-9.]+%p?)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
    if (text.contains('<declare-styleable')) {
        text = text.replaceAll(/(?s)<declare-styleable name="([^"]+)"[^>]*>(.*?)<\/declare-styleable>/) { all, name, body ->
            def names = new HashSet()
            def fixed = body.replaceAll(/(?s)<attr\b([^>]*?)name="([^"]+)"([^>]*?)(\/>|>.*?<\/attr>)/) { a, before, attr, rest, tail ->
                if (!names.add(attr)) return ''
                if (attr.startsWith('android:')) {
                    if (!frameworkAttrs.contains(attr.substring(8))) { addedAttrs.get(name, []) << attr.substring(8); return '' }
                    return "<attr name=\"${attr}\"/>"
                }
                a
            }
            all.replace(body, fixed)
        }
    }
    text
}
def copyRes = { File from, File to, Map macros ->
    from.eachDir { dir ->
        def m = dir.name =~ /-v(\d+)(-|$)/
        if (m.find() && (m.group(1) as int) > maxApi) { log.info("android: left out ${dir} (API ${m.group(1)})"); return }
        def target = new File(to, dir.name)
        target.mkdirs()
        dir.eachFile { f ->
            if (f.isDirectory()) return
            def t = new File(target, f.name)
            if (!f.name.endsWith('.xml')) { t.bytes = f.bytes; return }
            def text = f.getText('UTF-8')
            macros.each { k, v -> text = text.replace("@macro/${k}", v) }
            if (dir.name.startsWith('values')) {
                text = text.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
                text = fixValues(text)
            } else {
                text = text.replace('="@id/', '="@+id/')
                text = text.replaceAll(/\s(android:[A-Za-z]+)="[^"]*"/) { all, attr -> frameworkAttrs.contains(attr.substring(8)) ? all : '' }
            }
            t.setText(text, 'UTF-8')
        }
    }
}
def resOut = new File(out, 'res')
resOut.deleteDir()
def resDirs = []
def appRes = new File(base, 'src/main/res')
if (appRes.exists()) { copyRes(appRes, new File(resOut, 'app'), [:]); resDirs << new File(resOut, 'app') }
def aarByKey = aars.collectEntries { ["${it.lib.group}:${it.lib.name}".toString(), it] }
def libPackages = []
order.each { key ->
    def aar = aarByKey[key]
    if (aar == null) return
    def res = new File(aar.dir, 'res')
    def manifest = new File(aar.dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? new XmlSlurper().parse(manifest).@package.text() : ''
    if (pkg && new File(aar.dir, 'R.txt').exists()) libPackages << [pkg: pkg, rtxt: new File(aar.dir, 'R.txt')]
    if (!res.exists() || !res.listFiles()) return
    def macros = [:]
    res.eachDir { d -> if (d.name.startsWith('values')) d.eachFile { f ->
        if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() } } }
    def changed = true
    while (changed) { changed = false; macros.each { k, v -> def m = v =~ /^@macro\/(.+)$/; if (m.find() && macros[m.group(1)]) { macros[k] = macros[m.group(1)]; changed = true } } }
    def target = new File(resOut, "${aar.lib.group}/${aar.lib.name}")
    copyRes(res, target, macros)
    resDirs << target
}

// merged manifest: the app's, with the <application> children of every AAR manifest
def appManifest = new File(base, 'src/main/AndroidManifest.xml')
def pkgName = project.properties['android.package']
def parser = { File f -> new XmlParser(false, false).parse(f) }
def merged = parser(appManifest)
def application = merged.application[0]
def byName = [:]
application.children().each { if (it instanceof Node) byName["${it.name()}:${it.attribute('android:name')}"] = it }
aars.each { aar ->
    def mf = new File(aar.dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def text = mf.getText('UTF-8').replace('${applicationId}', pkgName)
    def lib = new XmlParser(false, false).parseText(text)
    lib.application[0]?.children()?.each { child ->
        if (!(child instanceof Node)) return
        child.attributes().keySet().findAll { it.toString().startsWith('tools:') }.each { child.attributes().remove(it) }
        def key = "${child.name()}:${child.attribute('android:name')}"
        def existing = byName[key]
        if (existing == null) { application.append(child); byName[key] = child }
        else child.children().each { c ->
            if (c instanceof Node && !existing.children().any { it instanceof Node && it.attribute('android:name') == c.attribute('android:name') && it.name() == c.name() }) existing.append(c)
        }
    }
}
def stripUnknown
stripUnknown = { Node n ->
    n.attributes().keySet().findAll { it.toString().startsWith('tools:') || (it.toString().startsWith('android:') && !frameworkAttrs.contains(it.toString().substring(8))) }.each { n.attributes().remove(it) }
    n.children().each { if (it instanceof Node) stripUnknown(it) }
}
stripUnknown(merged)
def mergedManifest = new File(out, 'AndroidManifest.xml')
mergedManifest.withWriter('UTF-8') { w -> def p = new XmlNodePrinter(new PrintWriter(w)); p.preserveWhitespace = true; p.print(merged) }
def manifestText = mergedManifest.getText('UTF-8')
if (!manifestText.contains('xmlns:android')) manifestText = manifestText.replaceFirst('<manifest', '<manifest xmlns:android="http://schemas.android.com/apk/res/android"')
mergedManifest.setText(manifestText.replaceAll(/\sxmlns:tools="[^"]*"/, ''), 'UTF-8')

def aaptJava = new File(out, 'aapt-java')
aaptJava.deleteDir(); aaptJava.mkdirs()
def apk = new File(out, 'resources.ap_')
def cmd = ['/usr/bin/aapt', 'package', '-f', '--auto-add-overlay', '--no-crunch', '--no-version-vectors', '-M', mergedManifest.path,
           '-I', framework.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
cmd += ['-m', '-J', aaptJava.path, '--output-text-symbols', out.path, '-F', apk.path]
run(cmd, new File(out, 'resources.ap_.log'))

// R classes: the app's with every symbol, each library's with its own symbols
def symbols = [:]   // "type name" -> [javaType, value]
new File(out, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) symbols["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)]
}
// put back the android: attrs aapt does not know into their styleables
def androidR = project.artifacts.find { it.artifactId == 'android-all' }?.file
if (addedAttrs && androidR) {
    def loader = new URLClassLoader([androidR.toURI().toURL()] as URL[], (ClassLoader) null)
    def attrClass = loader.loadClass('android.R$attr')
    addedAttrs.each { styleable, attrs ->
        def key = "styleable ${styleable}"
        if (!symbols[key]) return
        def ids = symbols[key][1].replaceAll(/[{}\s]/, '').split(',').findAll().collect { Long.decode(it) }
        def prefix = "styleable ${styleable}_"
        def names = symbols.findAll { k, v -> k.startsWith(prefix) && v[0] == 'int' }.collectEntries { k, v -> [(Integer.parseInt(v[1])): k] }
        def entries = ids.withIndex().collect { id, i -> [id: id, key: names[i]] }
        attrs.unique().each { attr ->
            try { entries << [id: (long) attrClass.getField(attr).getInt(null), key: "styleable ${styleable}_android_${attr}"] } catch (NoSuchFieldException e) {}
        }
        entries.sort { a, b -> Long.compareUnsigned(a.id, b.id) }
        symbols[key] = ['int[]', '{ ' + entries.collect { String.format('0x%08x', it.id) }.join(', ') + ' }']
        entries.eachWithIndex { e, i -> if (e.key) symbols[e.key] = ['int', "${i}"] }
    }
}
def rOut = new File(project.build.directory, 'generated-sources/android-r')
rOut.deleteDir()
def writeR = { String pkg, Collection keys, boolean finals ->
    def byType = new TreeMap()
    keys.each { k -> if (symbols[k]) byType.get(k.split(' ')[0], new TreeSet()) << k }
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, ks ->
        sb << "    public static final class ${type} {\n"
        ks.each { k ->
            def (jt, v) = symbols[k]
            sb << "        public static ${finals ? 'final ' : ''}${jt} ${k.split(' ')[1]} = ${jt == 'int[]' ? v : v};\n"
        }
        sb << "    }\n"
    }
    sb << "}\n"
    def f = new File(rOut, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}
writeR(pkgName, symbols.keySet(), true)
libPackages.unique { it.pkg }.each { lp ->
    if (lp.pkg == pkgName) return
    def keys = lp.rtxt.readLines().collect { l -> def m = l =~ /^int(?:\[\])? (\w+) (\w+) /; m.find() ? "${m.group(1)} ${m.group(2)}".toString() : null }.findAll()
    keys += symbols.keySet().findAll { it.startsWith('id ') }
    writeR(lp.pkg, keys, false)
}
project.addCompileSourceRoot(rOut.path)

// Robolectric's config: the merged manifest and the resource APK
def testConfig = new File(project.build.directory, 'generated-test-resources/android')
def cfg = new File(testConfig, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${mergedManifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=${pkgName}\n"
def testRes = new org.apache.maven.model.Resource()
testRes.directory = testConfig.path
project.addTestResource(testRes)

// ---------- 3. sources ----------
// src/main/java, less the files not in the build yet
def excludes = (project.properties['android.excludes'] ?: '').split(/\s+/)*.trim().findAll()
if (excludes) {
    def mainJava = new File(base, 'src/main/java')
    def copy = new File(out, 'included-src')
    copy.deleteDir()
    def matchers = excludes.collect { java.nio.file.FileSystems.default.getPathMatcher('glob:' + it) }
    mainJava.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = mainJava.toPath().relativize(f.toPath())
        if (matchers.any { it.matches(rel) }) return
        def t = new File(copy, rel.toString())
        t.parentFile.mkdirs()
        t.bytes = f.bytes
    }
    project.compileSourceRoots.remove(mainJava.path)
    project.addCompileSourceRoot(copy.path)
}
// stubs/: library stand-ins are main sources; the server stand-in and the host are test sources
def stubs = new File(base, 'stubs')
stubs.eachDir { d ->
    def java = new File(d, 'java')
    if (!java.exists()) return
    if (d.name in ['server', 'host']) project.addTestCompileSourceRoot(java.path) else project.addCompileSourceRoot(java.path)
    def res = new File(d, 'resources')
    if (res.exists()) {
        def r = new org.apache.maven.model.Resource()
        r.directory = res.path
        if (d.name in ['server', 'host']) project.addTestResource(r) else project.addResource(r)
    }
}
