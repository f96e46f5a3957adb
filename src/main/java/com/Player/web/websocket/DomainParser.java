/*
 * Resolves a host name and returns the IPv4 address that first accepts a TCP connection, or "" if
 * none does in time. Both parser methods start one CheckHostRunnble thread per IPv4 address, or
 * one for the name itself when there is none, then poll parserIp every 100 ms; the first probe to
 * connect sets parserIp under the instance lock. parser(host) uses DNSLookupThread with a 2-second
 * limit and parserPort, while parser(host, port) resolves inline and uses the given port.
 */
package com.Player.web.websocket;

import android.text.TextUtils;

import com.Player.Source.LogOut;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class DomainParser {
	String host = "";
	public int parserPort = 8888;
	/**
	 * volatile so the polling caller sees the value set by probe threads; reset to "" at the start
	 * of each parser call.
	 */
	public volatile String parserIp = "";

	public static InetAddress[] getAllByName(String host) throws UnknownHostException {
		return InetAddress.getAllByName(host);
	}

	public String parser(String host){
		this.host = host;
		this.parserIp = "";
		try {
			DNSLookupThread th=new DNSLookupThread(host);
			th.start();
			th.join(2000);
			InetAddress[] ips = th.getIps();
			if(ips==null){
				// Lookup failed or took longer than 2 s.
				return "";
			}
			int timeout=0;
			boolean hasIpv4 = false;
			for(int i=0;i<ips.length;i++){
				if(ips[i] instanceof Inet4Address){
					new Thread(new CheckHostRunnble(ips[i].getHostAddress(),parserPort)).start();
					hasIpv4 = true;
				}else{
					LogOut.d("DomainParser", "存在ipv6地址：" + ips[i] + " 丢弃");
				}
			}
			if(!hasIpv4){
				new Thread(new CheckHostRunnble(host, parserPort)).start();
			}
			// The loop breaks after its 101st sleep, about 10.1 s, longer than each probe's 8000
			// ms connect timeout; probes still running keep their threads after return.
			while(TextUtils.isEmpty(parserIp)){
				Thread.sleep(100);
				timeout++;
				if(timeout>100){
					break;
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return parserIp;
	}
	
	public String parser(String host, int port){
		this.host = host;
		this.parserIp = "";
		try {
			InetAddress[] ips = getAllByName(host);
			int timeout=0;
			boolean hasIpv4 = false;
			for(int i=0;i<ips.length;i++){
				if(ips[i] instanceof Inet4Address){
					new Thread(new CheckHostRunnble(ips[i].getHostAddress(),port)).start();
					hasIpv4 = true;
				}else{
					LogOut.d("DomainParser", "存在ipv6地址：" + ips[i] + " 丢弃");
				}
			}
			if(!hasIpv4){
				new Thread(new CheckHostRunnble(host, port)).start();
			}
			while(TextUtils.isEmpty(parserIp)){
				Thread.sleep(100);
				timeout++;
				if(timeout>100){
					break;
				}
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return parserIp;
	}

	class CheckHostRunnble implements Runnable{
		String host;
		public CheckHostRunnble(String host, int port) {
			this.host = host;
			this.port = port;
		}
		int port;
		@Override
		public void run() {
			Socket socket=null;

			try {
				socket=new Socket();
				long time = System.currentTimeMillis();
				socket.connect(new InetSocketAddress(host, port), 8000);
				time = System.currentTimeMillis() - time;
				LogOut.d("DomainParser", "连接"+host+"耗时:" + time + "毫秒");
				// the first host to connect wins
				synchronized (DomainParser.this) {
					if(TextUtils.isEmpty(parserIp)){
						LogOut.d("DomainParser", "域名解析到连接速度最快的IP:" + host);
						parserIp=host;
					}
				}
			} catch (IOException e) {
				LogOut.w("DomainParser", "连接"+host+"超时！ "+e.toString());
				e.printStackTrace();
			}finally{
				try {
					if(socket!=null){
						socket.close();
						socket=null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
