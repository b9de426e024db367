/*
 * Sends module-update reports. Each reportAsync call starts its own worker thread. That thread
 * loads device info into the shared LocalConfigManager. When a random draw falls below the sample
 * rate, it also sends the fields as a custom event through StatService. It then builds a binary
 * packet and writes it over a new TCP socket. The packet is a fixed 22-byte header followed by
 * tag-length-value fields, each with a little-endian 2-byte tag and 2-byte length. Errors inside
 * the worker are swallowed and send errors are only logged, so callers never see a failure.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;

import com.tencent.odk.player.StatService;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.utils.SessionUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Properties;
import java.util.Random;

public class ReportSender {
    private String host = "report.example";
    private int port = 1863;
    /**
     * Percentage of reports also sent through StatService. The default 0 means none, since
     * nextInt(100) is never below 0, and 100 or more means every report.
     */
    private int sampleRate = 0;
    /**
     * Only reportMta reads it; while it is null, the event is neither sent nor logged.
     */
    private Context context = null;
    /**
     * Source of the app id, device id, guid and SDK version for both report forms;
     * getReportContext creates it on first use unless it was set.
     */
    private LocalConfigManager reportContext;
    private Random random = new Random();

    public ReportSender() {

    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void reportAsync(final int errCode, final int reportType, final int step, final int serverType,
                            final String proxyVerBefore,
                            final String proxyVerAfter,
                            final String soFileName,
                            final int downSpeed) {
        try {
            Thread t = new Thread(new Runnable() {

                @Override
                public void run() {
                    // Device info is filled in before either report form reads the config.
                    getReportContext().initDeviceInfo();
                    try {
                        // With sampleRate 30, draws 0 to 29 send the event, so about 30 in 100
                        // reports.
                        if (random.nextInt(100) < sampleRate) {
                            reportMta(errCode, reportType, step, serverType, proxyVerBefore, proxyVerAfter, soFileName, downSpeed);
                        }

                        // If reportMta throws, this send is skipped too, because both share one
                        // catch.
                        byte[] reportData = buildPacket(errCode, reportType, step, serverType, proxyVerBefore, proxyVerAfter, soFileName, downSpeed);
                        sendData(reportData, host, port);
                    } catch (Throwable e) {

                    }
                }
            }, "TVK_moduleupdatereport");
            // Each report gets its own new thread; nothing here limits how many run at once.
            t.start();
        } catch (Throwable e) {
            // Only failures to create or start the thread arrive here; errors inside run are
            // dropped without a log.
            ModuleLogger.printLog("ReportInfo.java", 0, 4, "ModuleUpdate", "[Report] 上报发生错误 " + e.toString());
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void reportMta(int errCode, int reportType, int step, int serverType,
                          String proxyVerBefore,
                          String proxyVerAfter,
                          String soFileName, int downSpeed) {
        // The property keys mirror the packet fields; downSpeed is stored as an Integer and the
        // others as strings.
        Properties prop = new Properties();
        fillCommonProperties(prop);
        prop.put("err_code", String.valueOf(errCode));
        prop.put("report_type", String.valueOf(reportType));
        prop.put("step", String.valueOf(step));
        prop.put("server_type", String.valueOf(serverType));
        prop.put("proxy_ver_before", proxyVerBefore);
        prop.put("proxy_ver_after", proxyVerAfter);
        prop.put("so_file_name", soFileName);
        prop.put("down_speed", downSpeed);

        if (context != null) {
            try {
                // Failures of the tracking call are ignored, and the completion log runs either
                // way.
                StatService.trackCustomKVEvent(context, "boss_cmd_moduleupdate", prop, SessionUtils.getStatReportedInfo());
            } catch (Exception e) {
            }
            ModuleLogger.printLog("ReportInfo.java", 0, 4, "ModuleUpdate", "[MTAReport] 上报完成 :" + soFileName);
        }
    }

    private void fillCommonProperties(Properties prop) {
        prop.put("app", getReportContext().getConfigInfo().getAppId());
        // The same fixed version string goes into the packet as tag 3103.
        prop.put("proxy_ver", "1.0.0.19");
        prop.put("devid", getReportContext().getConfigInfo().getDeviceId());
        prop.put("guid", getReportContext().getConfigInfo().getStaGuid());
        prop.put("sdk_ver", getReportContext().getConfigInfo().getSdkVersion());
        prop.put("biz_type", BaseInfo.getBizType());
    }

    /**
     * Replaces the config source used by both report forms.
     */
    public void setReportContext(LocalConfigManager mReportContext) {
        reportContext = mReportContext;
    }

    /**
     * Creates the config lazily on first use. This is synchronized, since it is reached from
     * report worker threads.
     */
    private synchronized LocalConfigManager getReportContext() {
        if (reportContext == null) {
            reportContext = new LocalConfigManager();
        }
        return reportContext;
    }

    private int sendData(byte[] data, String address, int port) {
        OutputStream output;
        Socket socket = null;
        try {
            // One new connection per report; the whole packet is written at once and nothing is
            // read back.
            socket = new Socket(address, port);
            output = socket.getOutputStream();
            output.write(data);
            output.close();
        } catch (UnknownHostException e) {
            ModuleLogger.printLog("ReportInfo.java", 0, 4, "ModuleUpdate", "[sendReportData] 错误: " + e.toString());
        } catch (IOException e) {
            ModuleLogger.printLog("ReportInfo.java", 0, 4, "ModuleUpdate", "[sendReportData] 错误: " + e.toString());
        } catch (Throwable e) {
            ModuleLogger.printLog("ReportInfo.java", 0, 4, "ModuleUpdate", "[sendReportData] 错误: " + e.toString());
        } finally {
            // Closing in finally releases the socket even when the write fails.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }

        // The result is always 0; send failures show only in the log.
        return 0;
    }

    /**
     * Sums the field sizes into the body length, then copies the header and the fields into one
     * array. For example, if the app id, device id, guid and SDK version were empty and the three
     * report strings null, the body would be six 8-byte int fields plus the 12-byte version field
     * plus seven 4-byte empty string fields, 88 bytes, for a 110-byte packet.
     */
    private byte[] buildPacket(int errCode, int reportType, int step, int serverType,
                               String proxyVerBefore,
                               String proxyVerAfter,
                               String soFileName, int downSpeed) {
        //拼接可变数据

        //添加错误码到包体
        byte[] errCodeByetes = encodeIntField((short) 3101, (short) 4, errCode);

        //添加app名称到包体
        byte[] appNameBytes = encodeStringField((short) 3102, (short) getReportContext().getConfigInfo().getAppId().length(),
                getReportContext().getConfigInfo().getAppId());
        // totalLength holds the body length so far; each field adds 4 tag-and-length bytes plus
        // its data.
        int totalLength = errCodeByetes.length + appNameBytes.length;

        //添加proxy版本到包体
        byte[] proxyNameBytes = encodeStringField((short) 3103, (short) 8, "1.0.0.19");
        totalLength += proxyNameBytes.length;

        //添加下载速率到包体
        byte[] downSpeedBytes = encodeIntField((short) 3104, (short) 4, downSpeed);
        totalLength += downSpeedBytes.length;

        //添加devId到包体
        byte[] devIdBytes = encodeStringField((short) 10, (short) getReportContext().getConfigInfo().getDeviceId().length(),
                getReportContext().getConfigInfo().getDeviceId());
        totalLength += devIdBytes.length;

        //添加guid到包体
        byte[] guidBytes = encodeStringField((short) 7, (short) getReportContext().getConfigInfo().getStaGuid().length(),
                getReportContext().getConfigInfo().getStaGuid());
        totalLength += guidBytes.length;

        //添加上报类型到包体
        byte[] reportTypeBytes = encodeIntField((short) 3105, (short) 4, reportType);
        totalLength += reportTypeBytes.length;

        //添加step到包体
        byte[] stepBytes = encodeIntField((short) 3106, (short) 4, step);
        totalLength += stepBytes.length;

        //添加serverType到包体
        byte[] serverTypeBytes = encodeIntField((short) 3107, (short) 4, serverType);
        totalLength += serverTypeBytes.length;

        //添加代理之前的版本
        byte[] proxyVerBeforeBytes;
        // A null string goes out as an empty field: tag, length 0 and no data, 4 bytes in all.
        if (proxyVerBefore == null) {
            proxyVerBefore = "";
            proxyVerBeforeBytes = encodeStringField((short) 3108, (short) 0, proxyVerBefore);
        } else {
            proxyVerBeforeBytes = encodeStringField((short) 3108, (short) proxyVerBefore.length(), proxyVerBefore);
        }
        totalLength += proxyVerBeforeBytes.length;

        //添加代理之后的版本
        byte[] proxyVerAfterBytes;
        if (proxyVerAfter == null) {
            proxyVerAfter = "";
            proxyVerAfterBytes = encodeStringField((short) 3109, (short) 0, proxyVerAfter);
        } else {
            proxyVerAfterBytes = encodeStringField((short) 3109, (short) proxyVerAfter.length(), proxyVerAfter);
        }
        totalLength += proxyVerAfterBytes.length;

        //添加替换的so库名
        byte[] soFileNameBytes;
        if (soFileName == null) {
            soFileName = "";
            soFileNameBytes = encodeStringField((short) 3110, (short) 0, soFileName);
        } else {
            soFileNameBytes = encodeStringField((short) 3110, (short) soFileName.length(), soFileName);
        }
        totalLength += soFileNameBytes.length;

        //添加sdkversion到包体
        byte[] sdkverBytes = encodeStringField((short) 3111, (short) getReportContext().getConfigInfo().getSdkVersion().length(),
                getReportContext().getConfigInfo().getSdkVersion());
        totalLength += sdkverBytes.length;


        //添加bizType到包体
        byte[] bizTypeBytes = encodeIntField((short) 80, (short) 4, Integer.valueOf(BaseInfo.getBizType()));
        // bizType passes through Integer.valueOf and is sent as a 4-byte little-endian int field.
        totalLength += bizTypeBytes.length;

        //body长度按short计算，再加上22字节的报文头
        totalLength = (short) totalLength + 22;

        //固定头部
        byte[] bigDataLenByte = intToBytes(totalLength);
        // Getting the body length back means taking away the 22 header bytes.
        byte[] bodyLenByte = shortToBytes2((short) (totalLength - 22));
        byte[] backHead = intToBytes(0x13C2A6F1);
        byte[] backTail = shortToBytes2((short) 14);

        //报文头
        //4bytes:总数据长度
        //4bytes:固定值11223344
        //2bytes:固定值31
        //2bytes:固定值2(低字节在前)
        //2bytes:固定值2
        //2bytes:body总长度(低字节在前)
        //4bytes:固定值0x13C2A6F1
        //2bytes:固定值14(低字节在前)
        byte[] head = new byte[22];

        //拷贝报文头
        System.arraycopy(bigDataLenByte, 0, head, 0, bigDataLenByte.length);
        // tempLength is the write offset into head: 4, 8, 10, 12, 14, 16, then 20, so the last two
        // bytes end exactly at 22.
        int tempLength = bigDataLenByte.length;
        // The decimal int 11223344 is written here in big-endian order.
        System.arraycopy(intToBytes(11223344), 0, head, tempLength, 4);
        tempLength = tempLength + 4;
        System.arraycopy(shortToBytes((short) 31), 0, head, tempLength, 2);
        tempLength = tempLength + 2;
        System.arraycopy(shortToBytes2((short) 2), 0, head, tempLength, 2);
        tempLength = tempLength + 2;
        System.arraycopy(shortToBytes((short) 2), 0, head, tempLength, 2);
        tempLength = tempLength + 2;
        System.arraycopy(bodyLenByte, 0, head, tempLength, 2);

        tempLength = tempLength + 2;
        System.arraycopy(backHead, 0, head, tempLength, 4);

        tempLength = tempLength + 4;
        System.arraycopy(backTail, 0, head, tempLength, 2);

        // The body is sized from totalLength, so the copies below must add up to exactly
        // totalLength - 22, in the same order the lengths were summed.
        byte[] body = new byte[totalLength - 22];

        //拷贝错误码
        int wrightIndex = 0;
        System.arraycopy(errCodeByetes, 0, body, wrightIndex, errCodeByetes.length);

        //拷贝app名字
        wrightIndex = errCodeByetes.length;
        // wrightIndex is the running offset; each step adds the previous field's length before
        // copying the next field.
        System.arraycopy(appNameBytes, 0, body, wrightIndex, appNameBytes.length);

        //拷贝proxy版本
        wrightIndex = wrightIndex + appNameBytes.length;
        System.arraycopy(proxyNameBytes, 0, body, wrightIndex, proxyNameBytes.length);

        //拷贝downSpeed
        wrightIndex = wrightIndex + proxyNameBytes.length;
        System.arraycopy(downSpeedBytes, 0, body, wrightIndex, downSpeedBytes.length);

        //拷贝devId
        wrightIndex = wrightIndex + downSpeedBytes.length;
        System.arraycopy(devIdBytes, 0, body, wrightIndex, devIdBytes.length);

        //拷贝guid
        wrightIndex = wrightIndex + devIdBytes.length;
        System.arraycopy(guidBytes, 0, body, wrightIndex, guidBytes.length);

        //拷贝上报类型reportTypeBytes
        wrightIndex = wrightIndex + guidBytes.length;
        System.arraycopy(reportTypeBytes, 0, body, wrightIndex, reportTypeBytes.length);

        //拷贝step
        wrightIndex = wrightIndex + reportTypeBytes.length;
        System.arraycopy(stepBytes, 0, body, wrightIndex, stepBytes.length);

        //拷贝serverType
        wrightIndex = wrightIndex + stepBytes.length;
        System.arraycopy(serverTypeBytes, 0, body, wrightIndex, serverTypeBytes.length);

        //拷贝代理之前的版本
        wrightIndex = wrightIndex + serverTypeBytes.length;
        System.arraycopy(proxyVerBeforeBytes, 0, body, wrightIndex, proxyVerBeforeBytes.length);

        //拷贝代理之后的版本
        wrightIndex = wrightIndex + proxyVerBeforeBytes.length;
        System.arraycopy(proxyVerAfterBytes, 0, body, wrightIndex, proxyVerAfterBytes.length);

        //拷贝替换的so库名
        wrightIndex = wrightIndex + proxyVerAfterBytes.length;
        System.arraycopy(soFileNameBytes, 0, body, wrightIndex, soFileNameBytes.length);

        //拷贝sdkversion
        wrightIndex = wrightIndex + soFileNameBytes.length;
        System.arraycopy(sdkverBytes, 0, body, wrightIndex, sdkverBytes.length);

        //拷贝biztype
        wrightIndex = wrightIndex + sdkverBytes.length;
        System.arraycopy(bizTypeBytes, 0, body, wrightIndex, bizTypeBytes.length);

        // The finished packet is the header followed directly by the body.
        byte[] packet = new byte[totalLength];

        System.arraycopy(head, 0, packet, 0, head.length);
        System.arraycopy(body, 0, packet, head.length, body.length);

        return packet;
    }

    private byte[] encodeIntField(short childCmd, short childFieldLeng, int value) {
        // Allocates childFieldLeng + 4 bytes, so a 4-byte value gives 8 bytes; tag 3101 with value
        // 259 encodes as 1D 0C 04 00 03 01 00 00.
        ByteBuffer buffer = ByteBuffer.allocate(childFieldLeng + 4);
        buffer.put(shortToBytes2(childCmd));
        buffer.put(shortToBytes2(childFieldLeng));
        buffer.put(intToBytes2(value));
        return buffer.array();
    }

    /**
     * If the value's bytes in the platform default charset exceed childFieldLeng, the field grows
     * to hold them. Any unused space is left as zeros.
     */
    private byte[] encodeStringField(short childCmd, short childFieldLeng, String value) {
        byte[] valueBytes = value.getBytes();
        if (valueBytes.length > childFieldLeng) {
            childFieldLeng = (short) valueBytes.length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(childFieldLeng + 4);
        buffer.put(shortToBytes2(childCmd));
        buffer.put(shortToBytes2(childFieldLeng));
        buffer.put(valueBytes);
        return buffer.array();
    }

    /**
     * Big-endian, most significant byte first: 0x13C2A6F1 becomes 13 C2 A6 F1.
     */
    public byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[0] = (byte) (value >> 24 & 0xFF);
        src[1] = (byte) (value >> 16 & 0xFF);
        src[2] = (byte) (value >> 8 & 0xFF);
        src[3] = (byte) (value & 0xFF);
        return src;
    }

    /**
     * Little-endian, least significant byte first: 0x13C2A6F1 becomes F1 A6 C2 13.
     */
    public byte[] intToBytes2(int value) {
        byte[] src = new byte[4];
        src[3] = (byte) (value >> 24 & 0xFF);
        src[2] = (byte) (value >> 16 & 0xFF);
        src[1] = (byte) (value >> 8 & 0xFF);
        src[0] = (byte) (value & 0xFF);
        return src;
    }

    /**
     * Big-endian two bytes: 31 becomes 00 1F.
     */
    public byte[] shortToBytes(short value) {
        byte[] src = new byte[2];
        src[0] = (byte) (value >> 8 & 0xFF);
        src[1] = (byte) (value & 0xFF);
        return src;
    }

    /**
     * Little-endian two bytes: 14 becomes 0E 00.
     */
    public byte[] shortToBytes2(short value) {
        byte[] src = new byte[2];
        src[1] = (byte) (value >> 8 & 0xFF);
        src[0] = (byte) (value & 0xFF);
        return src;
    }

}
