/*
 * Builds one shared Retrofit service over a single OkHttp client, both created in static
 * initializers when the class first loads. The client has 18-second connect, read and write
 * timeouts and a logging interceptor whose output is dropped. Its TLS socket factory trusts the
 * certificate read from the raw server resource, and falls back to the platform's default trust if
 * that setup fails. getInstance returns the same service to every caller, and getDiskCacheDir
 * separately picks a cache directory.
 */
package com.selvenor.http;

import android.os.Environment;

import com.selvenor.MyApplication;
import com.selvenor.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    private static final int CACHE_SIZE_BYTES = 1024 * 1024 * 10;
    private static final long TIMEOUT_SECONDS = 18;

    /**
     * Static fields initialize in textual order, so this client must stay above apiService, which
     * reads it; the application context must already exist when the class loads, because the
     * certificate resource is opened here.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                private String buffer;

                // Every log line is discarded, so even at Level.BODY nothing is printed.
                @Override
                public void log(String message) {
                    // 不输出日志
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY))
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .sslSocketFactory(createSslSocketFactory(MyApplication.getAppContext().getResources().openRawResource(R.raw.server)))
            .build();


    private static ApiService apiService = new Retrofit.Builder()
            .baseUrl(ApiConfig.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
            .create(ApiService.class);

    public static ApiService getInstance() {
        return apiService;
    }

    public static File getDiskCacheDir() {
        String cachePath;
        // Assigned inside the condition so that the null check and the later getPath use the same
        // call result.
        File externalCacheDir = null;
        // External cache when storage is mounted or not removable and the directory is available, otherwise internal cache.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && (externalCacheDir = MyApplication.getAppContext().getExternalCacheDir()) != null) {
            cachePath = externalCacheDir.getPath();
        } else {
            cachePath = MyApplication.getAppContext().getCacheDir().getPath();
        }
        return new File(cachePath);
    }


    /**
     * Reads each stream as an X.509 certificate into an empty in-memory KeyStore, then builds a
     * TLS context whose trust managers trust those certificates. If any step throws, that set is
     * abandoned and an SSL context with null trust managers, which means the platform default
     * trust, is returned instead. A RuntimeException is thrown only when even that context cannot
     * be created.
     */
    private static SSLSocketFactory createSslSocketFactory(InputStream... certificates) {
        //这些流创建SSLSocketFactory
        SSLSocketFactory sSLSocketFactory = null;

        try {
            //获得证书factory
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            //指定证书类型创建KeyStore，默认类型即可
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            //加载证书到可信任的证书集合
            keyStore.load(null);

            // Aliases are just each stream's position in the arguments, so a single resource is
            // stored as "0".
            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                //证书工厂根据证书文件的流生成证书
                Certificate cert = certificateFactory.generateCertificate(certificate);
                //keyStore.setCertificateEntry用于加载一个可信的证书，别名为certificateAlias
                keyStore.setCertificateEntry(certificateAlias, cert);

                // Each stream is closed once its certificate is read; a close error is ignored
                // because the certificate is already parsed.
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                    }
                }
            }

            //生成SSLContext，加载一上面包含可信任证书的KeyStore
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // Null key managers: the client presents no certificate of its own and only checks the
            // server against the loaded ones.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            sSLSocketFactory = sslContext.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();

            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("SSL");
                //使用系统默认的证书校验
                sslContext.init(null, null, new SecureRandom());
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            if (null != sslContext) {
                sSLSocketFactory = sslContext.getSocketFactory();
            } else {
                // Thrown during static initialization, so ApiClient itself then fails to load.
                throw new RuntimeException("https verify completely fail -_-!");
            }
        }

        return sSLSocketFactory;
    }

}
