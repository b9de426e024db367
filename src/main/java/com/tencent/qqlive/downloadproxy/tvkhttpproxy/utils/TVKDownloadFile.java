/*
 * Downloads one URL to a local path in a background AsyncTask, and skips the work when the path
 * already exists. downloadImage makes up to three attempts in order: the plain URL, the same URL
 * with doInput and doOutput set, then the HTTPS URL. Each attempt runs onDownloadImage, which
 * streams the response into the file and deletes the file if the transfer throws.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TVKDownloadFile extends AsyncTask<String, Void, Boolean>
{
    private String strPath = null;
    private String strUrl = null;
    private String strHttpsUrl=null;

    /**
     * Returns true only after the whole body has been copied; an empty URL returns false before
     * the file is touched.
     */
    private boolean onDownloadImage(String imageUrl,boolean redirect)
    {
        URL url;
        HttpURLConnection conn = null;
        HttpsURLConnection httpsConn = null;
        BufferedInputStream in = null;
        FileOutputStream fileOutput = null;
        BufferedOutputStream bufferOutput = null;

        if(TextUtils.isEmpty(imageUrl))
        {
            return false;
        }

        try
        {

            File file = new File(strPath);
            // TVKIOUtil.createFile must report true; otherwise the attempt returns false before
            // any connection is opened.
            if(true != TVKIOUtil.createFile(file))
            {
                return false;
            }

            url = new URL(imageUrl);
            if ("https".equalsIgnoreCase(url.getProtocol()))//Https
            {
                httpsConn = (HttpsURLConnection) url.openConnection();
                httpsConn.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                // Connecting waits up to 5 s and each read up to 15 s; a timeout lands in the
                // catch below.
                httpsConn.setConnectTimeout(5000);
                httpsConn.setReadTimeout(15000);
                // The redirect flag only sets doInput and doOutput on the connection; it does not
                // change the URL.
                if(redirect)
                {
                    httpsConn.setDoInput(true);
                    httpsConn.setDoOutput(true);
                }
                in = new BufferedInputStream(httpsConn.getInputStream());
            }
            else
            {
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(15000);
                if(redirect)
                {
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                }
                in = new BufferedInputStream(conn.getInputStream());
            }

            fileOutput = new FileOutputStream(file);
            bufferOutput = new BufferedOutputStream(fileOutput);

            byte[] data = new byte[8192];
            int len;
            // Copies in 8 KB chunks and flushes after every chunk, so nothing stays buffered in
            // bufferOutput.
            while((len=in.read(data)) != -1)
            {
                bufferOutput.write(data,0,len);
                bufferOutput.flush();
            }
            // The finally block still runs and closes every stream and connection before this true
            // is returned.
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (OutOfMemoryError e)
        {
            // OutOfMemoryError is caught as well, so an allocation failure ends only this attempt.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(fileOutput != null)
                {
                    // Closing fileOutput before bufferOutput loses nothing, because every chunk
                    // was already flushed.
                    fileOutput.close();
                }

                if(in != null)
                {
                    in.close();
                }

                if(bufferOutput != null)
                {
                    bufferOutput.close();
                }

                if(conn != null)
                {
                    conn.disconnect();
                }

                if(httpsConn != null)
                {
                    httpsConn.disconnect();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        // Reached only after a caught exception or error; deleting the partial file stops the
        // existence check in downloadImage from treating it as finished.
        new File(strPath).delete();
        return false;
    }

    public TVKDownloadFile(String imgUrl, String httpsUrl, String path)
    {
        strUrl = imgUrl;
        strHttpsUrl = httpsUrl;
        strPath = path;
    }


    /**
     * The uri arguments are not used; the URLs come from the constructor.
     */
    @Override
    public Boolean doInBackground(String... uri)
    {
        return downloadImage(strUrl, strHttpsUrl);
    }

    public synchronized boolean downloadImage(String imgUrl, String httpsUrl)
    {
        // Stays false when the file already exists, so an existing file is reported as not
        // downloaded.
        boolean isCacheSuccess = false;
        File file = new File(strPath);
        if(!file.exists())
        {
            // Each later attempt runs only if the one before it failed.
            isCacheSuccess = onDownloadImage(imgUrl,false);
            if(!isCacheSuccess)
            {
                isCacheSuccess = onDownloadImage(imgUrl,true);
            }

            if(!isCacheSuccess)
            {
                isCacheSuccess = onDownloadImage(httpsUrl,false);
            }
        }

        return isCacheSuccess;
    }

}
