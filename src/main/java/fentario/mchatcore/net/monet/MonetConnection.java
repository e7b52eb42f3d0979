/*
 * Opens a TCP connection to the first reachable entry of a list of server addresses, trying them
 * one at a time on a background thread. A second thread then reads packets, and every outcome is
 * reported as a message to a caller-supplied Android Handler. connect stores the list and calls
 * connectDomain, which posts a timeout task and starts a SocketConnectThread for the current
 * index. A timeout or failure task comes back through handlerTask, which advances the index and
 * calls connectDomain again until a socket succeeds or the list runs out. The socket, its streams,
 * the packet reader and writer, both thread references and the connecting flag are shared between
 * the caller, the connect thread and the reader thread, and disconnect and closeSocket tear them
 * down.
 */
package fentario.mchatcore.net.monet;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.channels.ClosedByInterruptException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.stats.QualityTracker;
import fentario.mchatcore.model.domain.DomainMonetObject;
import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.model.statistics.BaseQualityObject;
import fentario.mchatcore.util.FileUtil;
import fentario.mchatcore.util.tlv.MonetPacketReader;
import fentario.mchatcore.util.tlv.MonetPacketWriter;

public final class MonetConnection implements TaskHandler {

    // messages sent to the caller's handler
    private static final int E_ON_SOCKET_CONNECT_SUCCESS = 26214 ;
    /**
     * Sent with a null object once domainIndex has moved past the last entry.
     */
    private static final int E_ON_ALL_SOCKET_CONNECT_FAILED = 26215 ;
    /**
     * Sent with a null object when the reader loop ends while still running, or when the reader
     * starts on a closed socket.
     */
    private static final int E_READ_PACKET_FAILED = 26216 ;
    /**
     * The object is an Object[] holding the MonetPacket and a Boolean saying whether the reader
     * reported more bytes available after it.
     */
    private static final int E_READ_PACKET_SUCCESS = 26217 ;

    // tasks handled by this connection
    private static final int E_ON_SOCKET_CONNECT_TIMEOUT = 26218 ;
    /**
     * Posted by the connect thread on failure; handlerTask moves on to the next domain.
     */
    private static final int E_ON_SOCKET_CONNECT_FAILED = 26219 ;
    /**
     * Handled by starting a reader thread; on success the connect thread starts its own reader
     * directly instead.
     */
    private static final int E_SOCKET_CONNECT_SUCCESS = 26220 ;

    /**
     * Set on every connect call, even a rejected one; all outgoing messages go to this handler.
     */
    private volatile Handler handler = null ;

    /**
     * Written by the connect thread once the socket exists and cleared by closeSocket; closeSocket
     * and isConnected test it first.
     */
    private volatile Socket socket = null ;
    private OutputStream outputStream = null ;
    private InputStream inputStream = null ;

    /**
     * Created by the connect thread and set to null by closeSocket; sendPacket uses the writer and
     * the reader thread polls the reader.
     */
    private MonetPacketWriter packetWriter = null ;
    private MonetPacketReader packetReader = null ;

    private volatile PacketReaderThread readerThread = null ;
    private volatile SocketConnectThread connectThread = null ;

    /**
     * An array copy made by connect, so later changes to the caller's array do not alter which
     * entries are tried.
     */
    private volatile DomainMonetObject domains[] = null ;
    /**
     * Index of the entry being tried; handlerTask raises it on timeout or failure, and
     * connectDomain ends the search once it reaches domains.length.
     */
    private int domainIndex = 0 ;

    /**
     * The pending timeout, guarded by lock; cancelTimeout removes it so it cannot fire after an
     * attempt has already ended and advance the index a second time or tear down a good socket.
     */
    private StrongTask timeoutMessage = null ;

    private final Object lock = new Object() ;

    /**
     * True from connect until success, total failure or disconnect(true); while it is true,
     * connect refuses a new request.
     */
    private volatile boolean connecting = false ;

    /**
     * Reads packets in a loop until stopped, interrupted or the reader reports end of stream,
     * forwarding each packet to the handler.
     */
    final class PacketReaderThread extends Thread {

        private boolean running = false ;

        /**
         * The argument is ignored; a new reader always starts in the running state.
         */
        public PacketReaderThread(boolean threadRun) {
            running = true ;
        }

        /**
         * Only clears the flag; closeSocket follows with an interrupt and closes the streams,
         * which is what ends a read blocked in readPacket.
         */
        public final void stop(boolean aInterrupt) {

            running = false ;

        }

        @Override
        public final void run() {

            // Prepares a Looper for this thread; loop() is not called here, so no messages are
            // processed on it.
            Looper.prepare() ;

            // The thread is started after readerThread refers to it, so this check depends only on
            // the socket state.
            if (isConnected() == false) {
                handler.obtainMessage(E_READ_PACKET_FAILED, 0, 0, null).sendToTarget() ;

                return ;
            }

            try {

                while (running) {

                    if (packetReader == null) {
                        break ;
                    }

                    // A negative available value is treated as end of stream.
                    if (packetReader.available() < 0) {
                        break ;
                    }

                    if (isAlive() == false) {
                        break ;
                    }

                    if (isInterrupted()) {
                        break ;
                    }

                    // Blocks until a whole packet arrives or the stream fails; an exception leaves
                    // the loop through the catch below.
                    MonetPacket aPacket = packetReader.readPacket(null) ;
                    AppConfig.isTestMode() ;
                    // isMore is true for zero or more pending bytes; only a negative value makes
                    // it false.
                    boolean isMore = packetReader.available() >= 0 ;
                    // Checked after the blocking read so a packet that arrives while closeSocket
                    // is running is not delivered after a disconnect.
                    if (running == false) {
                        break ;
                    }

                    handler.obtainMessage(E_READ_PACKET_SUCCESS, 0, 0, new Object[] { aPacket, isMore}).sendToTarget() ;

                }
            } catch (Throwable tr) {

                // Any error ends the loop. The failure message below is skipped when closeSocket
                // stopped the reader.
                tr.printStackTrace() ;

            }

            // Reports only an unrequested end: a stream error, end of stream or interrupt while
            // the flag is still set.
            if (running) {
                handler.obtainMessage(E_READ_PACKET_FAILED, 0, 0, null).sendToTarget() ;
            }

        }

    }

    /**
     * Creates the socket for one domain, opens its streams and on success starts the reader; a
     * failure posts E_ON_SOCKET_CONNECT_FAILED so handlerTask tries the next domain.
     */
    final class SocketConnectThread extends Thread {

        /**
         * Copied from the outer index at construction, so advancing the outer field does not
         * change which domain this thread uses.
         */
        private int domainIndex = 0 ;
        /**
         * Cleared by disconnect through cancel; a thread no longer running closes whatever socket
         * it made and posts nothing.
         */
        private boolean running = true ;
        private int connectTimeout = 10000 ;

        SocketConnectThread(int index, int http_connectTimeout) {

            domainIndex = index ;
            connectTimeout = http_connectTimeout ;

        }

        /**
         * Only clears the flag; disconnect follows with an interrupt and a bounded join.
         */
        public final void cancel(boolean aInterrupt) {

            running = false ;

        }

        @Override
        public final void run() {

            AppConfig.isTestMode() ;

            DomainMonetObject domainInfo = domains[domainIndex] ;
            // A null entry counts as a failed domain and the search moves on.
            if (domainInfo == null) {
                FileUtil.appendLog("", "TcpCreateThread failed if (_info == null) {") ;

                new StrongTask(MonetConnection.this, E_ON_SOCKET_CONNECT_FAILED).postAtFront(connectTimeout) ;

                return ;
            }

            FileUtil.appendLog("", "TcpCreateThread start _info = " + domainInfo) ;

            // Each attempt gets its own quality record keyed by a fresh id plus the host; each
            // failure path handled below ends it with false and the success path with true.
            String callId = QualityTracker.nextId() + " " + domainInfo.getHost();
            BaseQualityObject qualityObject = QualityTracker.getInstance().createObject(callId, 6);

            if (qualityObject != null){
                qualityObject.putParam("socketAddress", domainInfo.toString());
            }

            try {

                Socket socket = null;
                FileUtil.appendLog("", "TcpCreateThread createSocket start _info = " + domainInfo) ;
                String targetLog = "TcpCreateThread createSocket start _info = " + domainInfo;
                AppConfig.isTestMode() ;
                // Plain and SSL domains use different socket factories; any other type fails this
                // domain at once.
                switch (domainInfo.getMonetType()) {
                    case E_SOCKET: {

                        SocketFactory socketFactory = SocketFactory.getDefault();
                        // Blocks until the connection is made or fails; if the timeout task fires
                        // first, disconnect marks this thread cancelled and the check after the
                        // switch discards the socket.
                        socket = socketFactory.createSocket(domainInfo.getHost(), domainInfo.getPort());
                        break;
                    }
                    case E_SOCKET_SSL: {

                        try {

                            PinnedCertificates pinnedCertificates = PinnedCertificates.getInstance();

                            String host = domainInfo.getHost();
                            int port = domainInfo.getPort();

                            // The pinned trust manager is the only TrustManager given to the
                            // context, so it decides whether the server certificate is accepted.
                            PinnedCertificates.PinnedTrustManager pinnedTrustManager = pinnedCertificates.new PinnedTrustManager();
                            SSLContext ssl = SSLContext.getInstance("SSL");
                            ssl.init(null, new TrustManager[]{pinnedTrustManager}, new SecureRandom());
                            SSLSocketFactory socketFactory = ssl.getSocketFactory();
                            socket = (SSLSocket) socketFactory.createSocket(host, port);

                        } catch (KeyManagementException | NoSuchAlgorithmException e) {

                            // The socket then stays null, which the branch where both reader and
                            // writer are null turns into a failed domain.
                            e.printStackTrace();

                        }

                        break;
                    }
                    default: {

                        if (qualityObject != null){
                            QualityTracker.getInstance().endObject(callId, false);
                        }
                        FileUtil.appendLog("", "TcpCreateThread failed \tif (socketFactory == null) {") ;
                        new StrongTask(MonetConnection.this, E_ON_SOCKET_CONNECT_FAILED).postAtFront(connectTimeout) ;
                        return;
                    }
                }

                FileUtil.appendLog("", "TcpCreateThread createSocket stop _info = " + domainInfo) ;
                targetLog = "TcpCreateThread createSocket stop _info = " + domainInfo;
                AppConfig.isTestMode() ;

                // Cancelled while connecting by disconnect, which the timeout path also reaches
                // through connectDomain; the new socket is closed and nothing is posted because
                // the canceller has already started the next step.
                if (running == false) {
                    FileUtil.appendLog("", "TcpCreateThread failed \tif (!mIsRunning) {") ;

                    try {

                        if (null != socket) {
                            socket.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } finally {
                        if (qualityObject != null){
                            QualityTracker.getInstance().endObject(callId, false);
                        }
                    }
                    return;

                } else {
                    // Publishes the socket before its streams exist, so isConnected can already
                    // report true while no reader thread is set.
                    MonetConnection.this.socket = socket;
                    if (MonetConnection.this.socket != null) {
                        try {

                            FileUtil.appendLog("", "TcpCreateThread fSocket.getOutputStream() start _info = " + domainInfo) ;
                            outputStream = MonetConnection.this.socket.getOutputStream();
                            FileUtil.appendLog("", "TcpCreateThread fSocket.getOutputStream() stop _info = " + domainInfo) ;

                        } catch (IOException e) {

                            FileUtil.appendLog("", "TcpCreateThread fSocket.getOutputStream() failed _info = " + domainInfo + "; IOException: " + e.getMessage()) ;
                            FileUtil.appendLog("", "TcpCreateThread fSocket.getOutputStream() failed _info = " + domainInfo + "; IOException: StackTrace = " + FileUtil.stackTraceToString(e.getStackTrace())) ;

                            e.printStackTrace() ;

                            if (qualityObject != null){
                                QualityTracker.getInstance().endObject(callId, false);
                            }

                            // The timeout is removed before the failure is posted, so the index
                            // advances once rather than twice.
                            cancelTimeout() ;

                            new StrongTask(MonetConnection.this, E_ON_SOCKET_CONNECT_FAILED).postAtFront(connectTimeout) ;

                            return ;

                        }

                        packetWriter = new MonetPacketWriter(outputStream) ;

                        try {

                            FileUtil.appendLog("", "TcpCreateThread fSocket.getInputStream() start _info = " + domainInfo) ;
                            inputStream = MonetConnection.this.socket.getInputStream() ;
                            FileUtil.appendLog("", "TcpCreateThread fSocket.getInputStream() stop _info = " + domainInfo) ;

                        } catch (IOException e) {

                            FileUtil.appendLog("", "TcpCreateThread fSocket.getInputStream() failed _info = " + domainInfo + "; IOException: " + e.getMessage()) ;
                            FileUtil.appendLog("", "TcpCreateThread fSocket.getInputStream() failed _info = " + domainInfo + "; IOException: StackTrace = " + FileUtil.stackTraceToString(e.getStackTrace())) ;

                            e.printStackTrace() ;
                            if (qualityObject != null){
                                QualityTracker.getInstance().endObject(callId, false);
                            }
                            cancelTimeout() ;

                            new StrongTask(MonetConnection.this, E_ON_SOCKET_CONNECT_FAILED).postAtFront(connectTimeout) ;

                            return ;

                        } catch (NullPointerException e) {

                            FileUtil.appendLog("", "TcpCreateThread fSocket.getInputStream() failed _info = " + domainInfo + "; NullPointerException: " + e.getMessage()) ;
                            FileUtil.appendLog("", "TcpCreateThread fSocket.getInputStream() failed _info = " + domainInfo + "; NullPointerException: StackTrace = " + FileUtil.stackTraceToString(e.getStackTrace())) ;

                            e.printStackTrace() ;
                            if (qualityObject != null){
                                QualityTracker.getInstance().endObject(callId, false);
                            }

                            new StrongTask(MonetConnection.this, E_ON_SOCKET_CONNECT_FAILED).postAtFront(connectTimeout) ;

                            return ;

                        }

                        packetReader = new MonetPacketReader(inputStream) ;

                    } else {

                        // Reached only when socket creation returned null, as after an SSL setup
                        // exception.
                        packetWriter = null ;
                        packetReader = null ;

                    }

                    if ((packetWriter == null) && (packetReader == null)) {

                        FileUtil.appendLog("", "TcpCreateThread  failed _info = " + domainInfo + "; if (fSocketWriter == null && fSocketRead == null) {") ;

                        cancelTimeout() ;

                        new StrongTask(MonetConnection.this, E_ON_SOCKET_CONNECT_FAILED).postAtFront(connectTimeout) ;

                        if (qualityObject != null){
                            QualityTracker.getInstance().endObject(callId, false);
                        }

                    } else {

                        if (packetWriter == null) {

                            if (qualityObject != null){
                                QualityTracker.getInstance().endObject(callId, false);
                            }

                        } else {

                            // Cancelling the timeout first keeps it from tearing down this socket,
                            // and the reader starts before the caller hears of the connection.
                            cancelTimeout() ;

                            readerThread = new PacketReaderThread(true) ;
                            readerThread.start() ;

                            // Allows a later connect call to start a new search.
                            connecting = false ;

                            FileUtil.appendLog("", "TcpCreateThread  success _info = " + domainInfo) ;

                            // The object sent is the domain that connected.
                            handler.obtainMessage(E_ON_SOCKET_CONNECT_SUCCESS, 0, 0, domainInfo).sendToTarget();
                            QualityTracker.getInstance().endObject(callId, true);
                        }

                    }

                }

            } catch (ClosedByInterruptException e) {

                // Raised when interrupting this thread closes the socket's channel; in this class
                // only disconnect interrupts the connect thread, so no failure is posted.
                FileUtil.appendLog("", "TcpCreateThread createSocket failed _info = " + domainInfo + "; ClosedByInterruptException: " + e.getMessage()) ;
                FileUtil.appendLog("", "TcpCreateThread createSocket failed _info = " + domainInfo + "; ClosedByInterruptException: StackTrace = " + FileUtil.stackTraceToString(e.getStackTrace())) ;
                e.printStackTrace() ;

                if (qualityObject != null){
                    QualityTracker.getInstance().endObject(callId, false);
                }

                return ;

            } catch (UnknownHostException e) {

                FileUtil.appendLog("", "TcpCreateThread createSocket failed _info = " + domainInfo + "; UnknownHostException: " + e.getMessage()) ;
                FileUtil.appendLog("", "TcpCreateThread createSocket failed _info = " + domainInfo + "; UnknownHostException: StackTrace = " + FileUtil.stackTraceToString(e.getStackTrace())) ;
                e.printStackTrace() ;

                if (qualityObject != null){
                    QualityTracker.getInstance().endObject(callId, false);
                }

                // Posts only if not cancelled, so a disconnect during the attempt does not restart
                // the search.
                if (running) {
                    cancelTimeout() ;

                    new StrongTask(MonetConnection.this, E_ON_SOCKET_CONNECT_FAILED).postAtFront(connectTimeout) ;
                }

                return ;

            } catch (IOException e) {

                FileUtil.appendLog("", "TcpCreateThread createSocket failed _info = " + domainInfo + "; IOException: " + e.getMessage()) ;
                FileUtil.appendLog("", "TcpCreateThread createSocket failed _info = " + domainInfo + "; IOException: StackTrace = " + FileUtil.stackTraceToString(e.getStackTrace())) ;
                e.printStackTrace() ;

                if (qualityObject != null){
                    QualityTracker.getInstance().endObject(callId, false);
                }
                if (running) {
                    cancelTimeout() ;
                    new StrongTask(MonetConnection.this, E_ON_SOCKET_CONNECT_FAILED).postAtFront(connectTimeout) ;
                }

                return ;

            }

        }

    }

    /**
     * Starts the attempt for domains[domainIndex], or ends the search when the index is past the
     * end. Example: with two domains and a 10000 ms timeout, domain 0 fails and handlerTask raises
     * the index to 1 and calls here; if that fails too the index becomes 2, equal to the length,
     * so connecting is cleared and the caller gets E_ON_ALL_SOCKET_CONNECT_FAILED.
     */
    private void connectDomain(int http_connectTimeout) {

        // Stops any earlier connect thread and closes its socket, but keeps connecting set.
        disconnect(false) ;

        if (domainIndex < domains.length) {

            // Removes any timeout left from the previous domain so only one is pending.
            cancelTimeout() ;

            synchronized (lock) {

                // moves on to the next domain if this connect does not finish in time
                timeoutMessage = new StrongTask(MonetConnection.this, E_ON_SOCKET_CONNECT_TIMEOUT) ;
                timeoutMessage.postAtFrontDelayed(http_connectTimeout, http_connectTimeout) ;

            }

            connectThread = new SocketConnectThread(domainIndex, http_connectTimeout) ;
            connectThread.start() ;

        } else {

            connecting = false ;

            handler.obtainMessage(E_ON_ALL_SOCKET_CONNECT_FAILED, 0, 0, null).sendToTarget() ;

        }

    }

    /**
     * Does nothing when no timeout is pending; shares lock with connectDomain so scheduling and
     * removing the timeout do not interleave.
     */
    private void cancelTimeout() {

        synchronized (lock) {

            if (timeoutMessage != null) {
                StrongTask strongTask = timeoutMessage ;
                CoreApp.getInstance().removeBgCallbacks(strongTask) ;
                timeoutMessage = null ;
            }
        }
    }

    /**
     * Receives the tasks this class posts; for timeout and failure the object is cast back to the
     * connect timeout, which is passed unchanged to the next domain.
     */
    @Override
    public final void handlerTask(int what, int arg1, int arg2, Object obj) {

        switch (what) {
            case E_ON_SOCKET_CONNECT_TIMEOUT: {

                // A timeout and a failure both advance to the next domain; only the timeout path
                // logs.
                domainIndex ++ ;

                int http_connectTimeout = (Integer)obj ;

                FileUtil.appendLog("", "TcpCreate  MSG_ON_SOCKET_CONNECT_TIMEOUT") ;

                connectDomain(http_connectTimeout) ;

                break;
            }
            case E_ON_SOCKET_CONNECT_FAILED: {

                domainIndex ++ ;
                int http_connectTimeout = (Integer)obj ;
                connectDomain(http_connectTimeout) ;

                break;
            }
            case E_SOCKET_CONNECT_SUCCESS: {
                readerThread = new PacketReaderThread(true) ;
                readerThread.start() ;
                break;
            }
            default : {

                AppConfig.isTestMode() ;
                break;
            }
        }

    }

    /**
     * Stops the connect thread and closes the socket; the 500 ms join bounds how long the caller
     * waits for a thread stuck in a blocking connect.
     */
    public final synchronized void disconnect(boolean aClearDomains) {

        if (connectThread != null) {
            connectThread.cancel(false) ;
            if (connectThread.isAlive()) {

                connectThread.interrupt() ;

                try {

                    connectThread.join(500) ;

                } catch (InterruptedException e) {

                    e.printStackTrace() ;

                }

            }

        }

        connectThread = null ;

        closeSocket() ;

        // Only a full disconnect clears the connecting flag and the pending timeout. Internal
        // calls pass false to keep an attempt in progress.
        if (aClearDomains) {

            cancelTimeout() ;

            connecting = false ;

        }

    }

    /**
     * Returns early when no socket exists, leaving the reader fields as they are. The reader is
     * stopped before the streams close, so its final check of running suppresses
     * E_READ_PACKET_FAILED.
     */
    private synchronized void closeSocket() {

        if (socket == null) {
            return ;
        }

        if (readerThread != null) {

            readerThread.stop(false) ;

            if (readerThread.isAlive()) {

                readerThread.interrupt() ;

                try {
                    readerThread.join(500) ;
                } catch (InterruptedException e) {
                    e.printStackTrace() ;
                }
            }
        }

        readerThread = null ;

        if (packetWriter != null) {
            packetWriter.close() ;
            packetWriter = null ;
        }

        if (packetReader != null) {
            packetReader.close() ;
            packetReader = null ;
        }

        // Streams close after the packet reader and writer that wrap them, and the socket last;
        // each close failure is only printed so the remaining closes still run.
        if (outputStream != null) {
            try {
                outputStream.close() ;
            } catch (IOException e) {
                e.printStackTrace() ;
            }
            outputStream = null ;
        }

        if (inputStream != null) {
            try {
                inputStream.close() ;
            } catch (IOException e) {
                e.printStackTrace() ;
            }
            inputStream = null ;
        }

        try {

            socket.close() ;
        } catch (IOException e) {
            e.printStackTrace() ;
        } finally {

            // Cleared even if close throws, so isConnected reports false afterwards.
            socket = null ;

        }
    }

    /**
     * May return null while no connection is open.
     */
    public final synchronized Socket getSocket() {
        return socket;
    }

    /**
     * Returns false without starting anything for a null or empty list or while an attempt is
     * running; true only means the search started, and the result arrives later as a handler
     * message.
     */
    public final synchronized boolean connect(Handler monetHandler, DomainMonetObject domainInfos[], int connectTimeout) {
        // Set before the checks, so even a rejected call redirects later messages of a running
        // attempt to this handler.
        handler = monetHandler ;

        if (domainInfos == null) {
            return false ;
        }

        if (domainInfos.length <= 0) {
            return false ;
        }

        if (connecting) {
            return false ;
        }

        connecting = true ;

        disconnect(false) ;

        domains = domainInfos.clone() ;

        domainIndex = 0 ;
        connectDomain(connectTimeout) ;

        return true ;
    }

    /**
     * Synchronized like disconnect and closeSocket, so the writer is not closed during a write;
     * any error, including an unchecked one, is returned as false.
     */
    public final synchronized boolean sendPacket(MonetPacket aPacket) {
        if (isConnected() == false) {

            return false ;

        }

        try {

            packetWriter.writePacket(aPacket) ;

            AppConfig.isTestMode() ;

            return true ;

        } catch (Throwable tr) {

            tr.printStackTrace() ;

            return false ;

        }

    }

    /**
     * Not synchronized; reads the volatile socket and reader fields. While no reader thread is set
     * an open socket counts as connected; once one exists, whether it is alive decides.
     */
    public final boolean isConnected() {
        if (socket == null) {
            return false ;
        }

        if (socket.isOutputShutdown()) {
            return false ;
        }

        if (socket.isInputShutdown()) {
            return false ;
        }

        if (readerThread != null) {
            return readerThread.isAlive() ;
        }

        return true ;
    }
}
