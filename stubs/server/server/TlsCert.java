package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedKeyManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * Makes one self-signed certificate (RSA 2048) whose subject alternative names are the host names
 * the app calls, and an SSLContext that both serves it and trusts it. The certificate is written
 * as DER by hand, so only JDK classes are needed. The key and the certificate are made with the
 * JDK's own providers (named, so that a provider put first by a test runner, such as Robolectric's
 * Conscrypt, does not change them); the key and trust managers are plain ones for this certificate.
 */
final class TlsCert {

    private static final byte[] OID_SHA256_RSA = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b};
    private static final String ALIAS = "standin";
    private static final byte[] OID_CN = {0x06, 0x03, 0x55, 0x04, 0x03};
    private static final byte[] OID_SAN = {0x06, 0x03, 0x55, 0x1d, 0x11};

    final X509Certificate certificate;
    final SSLContext context;

    TlsCert(List<String> hostNames) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();

        byte[] algorithm = tlv(0x30, OID_SHA256_RSA, new byte[]{0x05, 0x00});
        byte[] name = tlv(0x30, tlv(0x31, tlv(0x30, OID_CN, tlv(0x0c, "Stand-in server".getBytes(StandardCharsets.UTF_8)))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = tlv(0x30,
                tlv(0x17, utc.format(new Date(now - 86400000L)).getBytes(StandardCharsets.US_ASCII)),
                tlv(0x17, utc.format(new Date(now + 3650L * 86400000L)).getBytes(StandardCharsets.US_ASCII)));
        ByteArrayOutputStream names = new ByteArrayOutputStream();
        for (String host : hostNames) {
            names.write(tlv(0x82, host.getBytes(StandardCharsets.US_ASCII)));
        }
        names.write(tlv(0x87, new byte[]{127, 0, 0, 1}));
        byte[] san = tlv(0x30, OID_SAN, tlv(0x04, tlv(0x30, names.toByteArray())));
        byte[] extensions = tlv(0xa3, tlv(0x30, san));
        byte[] serial = tlv(0x02, new BigInteger(63, new SecureRandom()).add(BigInteger.ONE).toByteArray());
        byte[] tbs = tlv(0x30, tlv(0xa0, tlv(0x02, new byte[]{2})), serial, algorithm, name, validity, name,
                keyPair.getPublic().getEncoded(), extensions);

        Signature signer = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        signer.initSign(keyPair.getPrivate());
        signer.update(tbs);
        byte[] signature = signer.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] der = tlv(0x30, tbs, algorithm, tlv(0x03, bits));
        certificate = (X509Certificate) CertificateFactory.getInstance("X.509", "SUN")
                .generateCertificate(new ByteArrayInputStream(der));

        PrivateKey key = keyPair.getPrivate();
        X509Certificate[] chain = {certificate};
        X509KeyManager keys = new X509ExtendedKeyManager() {
            @Override
            public String[] getClientAliases(String keyType, Principal[] issuers) {
                return null;
            }

            @Override
            public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
                return null;
            }

            @Override
            public String[] getServerAliases(String keyType, Principal[] issuers) {
                return isRsa(keyType) ? new String[]{ALIAS} : null;
            }

            @Override
            public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
                return isRsa(keyType) ? ALIAS : null;
            }

            // The JDK's X509ExtendedKeyManager returns null here by default, so TLS run through an
            // SSLEngine would find no key; this override gives the single alias for RSA, GENERIC
            // or null key types instead.
            @Override
            public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
                return isRsa(keyType) ? ALIAS : null;
            }

            @Override
            public X509Certificate[] getCertificateChain(String alias) {
                return ALIAS.equals(alias) ? chain.clone() : null;
            }

            @Override
            public PrivateKey getPrivateKey(String alias) {
                return ALIAS.equals(alias) ? key : null;
            }
        };
        X509TrustManager trust = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] peer, String authType) throws CertificateException {
                throw new CertificateException("no client certificates");
            }

            @Override
            public void checkServerTrusted(X509Certificate[] peer, String authType) throws CertificateException {
                // Unlike the JDK's default trust manager, which builds a path to a trusted root,
                // this accepts a chain only when its first certificate equals this one byte for
                // byte; later certificates and authType are ignored.
                if (peer == null || peer.length == 0 || !isOurs(peer[0])) {
                    throw new CertificateException("not the stand-in server's certificate");
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return chain.clone();
            }
        };
        // The first provider's TLS: the JDK's, or Conscrypt where a test runner put it first (the
        // JDK's TLS does not work then).
        context = SSLContext.getInstance("TLS");
        context.init(new KeyManager[]{keys}, new TrustManager[]{trust}, new SecureRandom());
    }

    /** True when this is the stand-in's certificate (compared by its bytes, whoever parsed it). */
    boolean isOurs(Certificate peer) {
        try {
            return Arrays.equals(peer.getEncoded(), certificate.getEncoded());
        } catch (CertificateException e) {
            return false;
        }
    }

    private static boolean isRsa(String keyType) {
        return keyType == null || keyType.equalsIgnoreCase("RSA") || keyType.equalsIgnoreCase("GENERIC");
    }

    /** One DER element: tag, length, then the parts one after another. */
    private static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            content.write(part, 0, part.length);
        }
        int length = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (length < 0x80) {
            out.write(length);
        } else if (length < 0x100) {
            out.write(0x81);
            out.write(length);
        } else if (length < 0x10000) {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length);
        } else {
            out.write(0x83);
            out.write(length >> 16);
            out.write(length >> 8);
            out.write(length);
        }
        byte[] body = content.toByteArray();
        out.write(body, 0, body.length);
        return out.toByteArray();
    }
}
