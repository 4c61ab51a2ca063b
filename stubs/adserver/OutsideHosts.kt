// Plain stand-in for the outside hosts that the mock:// creatives name (media, image, tracker and
// landing pages on the internet, which this machine can't reach): the JVM's HTTPS goes through a
// CONNECT proxy on loopback to an HTTPS server of this process, which hands every request to the
// given handler. Its certificate is made at start by the JDK's keytool for the hosts below and is
// the only one the JVM then trusts. It is no internet: nothing leaves the machine.
//
// Settings it points at this machine (JVM system properties, read by HttpURLConnection and OkHttp):
// https.proxyHost / https.proxyPort, javax.net.ssl.trustStore / trustStorePassword / trustStoreType.
// They must be set before the first OkHttpClient is built, since it keeps the trust manager it sees;
// HttpURLConnection's default socket factory is set to trust it too. close() puts back what was before.
package stubs.adserver

import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class OutsideHosts(handler: HttpHandler) : AutoCloseable {
    /** The hosts the mock creatives name; the certificate is valid for these. */
    private val hosts = listOf(
        "storage.googleapis.com", "picsum.photos", "example.com", "adsdk.example", "mock.adsdk.example",
        "gw-mobile.adsdk.example", "httpbin.org", "play.google.com", "compliance.iabtechnologylab.com",
        "clicktrack.pubmatic.com", "st.pubmatic.com", "trc1.contextualadv.com", "iad-usadmm.dotomi.com",
        "usadmm-ds.dotomi.com",
    )

    private val loopback = InetAddress.getByName("127.0.0.1")
    private val password = "stand-in"
    private val dir: File = Files.createTempDirectory("outside-hosts").toFile()
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val https: HttpsServer
    private val proxy = ServerSocket(0, 50, loopback)
    private val tunnels = CopyOnWriteArraySet<Socket>()
    private val trust = File(dir, "trust.p12")

    /** The settings it points at this machine, and the values they had before (put back by close()). */
    private val settings = mapOf(
        "https.proxyHost" to "127.0.0.1",
        "https.proxyPort" to proxy.localPort.toString(),
        "javax.net.ssl.trustStore" to trust.path,
        "javax.net.ssl.trustStorePassword" to password,
        "javax.net.ssl.trustStoreType" to "PKCS12",
    )
    private val before = settings.keys.associateWith { System.getProperty(it) }
    private val factoryBefore = HttpsURLConnection.getDefaultSSLSocketFactory()

    init {
        val keys = File(dir, "keys.p12")
        val cert = File(dir, "stand-in.cer")
        keytool("-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
            "-dname", "CN=outside hosts stand-in", "-ext", "san=" + hosts.joinToString(",") { "dns:$it" },
            "-keystore", keys.path, "-storetype", "PKCS12", "-storepass", password)
        keytool("-exportcert", "-alias", "stand-in", "-keystore", keys.path, "-storepass", password, "-file", cert.path)
        keytool("-importcert", "-noprompt", "-alias", "stand-in", "-file", cert.path,
            "-keystore", trust.path, "-storetype", "PKCS12", "-storepass", password)

        val store = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, password.toCharArray()) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(store, password.toCharArray()) }.keyManagers
        https = HttpsServer.create(InetSocketAddress(loopback, 0), 0)
        https.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        https.createContext("/", handler)
        https.executor = executor
        https.start()
        executor.execute { acceptTunnels() }

        settings.forEach { (key, value) -> System.setProperty(key, value) }
        // HttpURLConnection keeps the JVM's first default factory, which may predate the settings.
        val trusted = KeyStore.getInstance("PKCS12").apply { trust.inputStream().use { load(it, password.toCharArray()) } }
        val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(trusted) }.trustManagers
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trustManagers, null) }.socketFactory)
    }

    private fun keytool(vararg args: String) {
        val tool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(tool, *args).redirectErrorStream(true).start()
        val output = process.inputStream.readBytes().toString(Charsets.UTF_8)
        check(process.waitFor() == 0) { "keytool ${args.first()} failed: $output" }
    }

    /** Each CONNECT request becomes a byte tunnel to the HTTPS server, whatever host it names. */
    private fun acceptTunnels() {
        while (!proxy.isClosed) {
            val client = runCatching { proxy.accept() }.getOrNull() ?: return
            tunnels += client
            executor.execute {
                client.use {
                    skipHead(client.getInputStream()) // "CONNECT host:443 ...": only HTTPS is pointed here
                    val out = client.getOutputStream()
                    Socket(loopback, https.address.port).use { server ->
                        out.write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
                        out.flush()
                        executor.execute { pipe(server.getInputStream(), out, client) }
                        pipe(client.getInputStream(), server.getOutputStream(), server)
                    }
                }
            }
        }
    }

    /** Skips the request line and headers, up to the blank line (the tunnel's bytes follow it). */
    private fun skipHead(input: InputStream) {
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: return)
    }

    private fun pipe(from: InputStream, to: OutputStream, closeAfter: Socket) {
        runCatching { from.copyTo(to) }
        runCatching { closeAfter.shutdownOutput() }
    }

    override fun close() {
        proxy.close()
        tunnels.forEach { runCatching { it.close() } }
        https.stop(0)
        executor.shutdownNow()
        dir.deleteRecursively()
        before.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        HttpsURLConnection.setDefaultSSLSocketFactory(factoryBefore)
    }
}
