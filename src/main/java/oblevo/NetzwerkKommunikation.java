/*
 * Exchanges text datagrams over UDP with one fixed server. One outgoing packet addressed to the
 * server is prepared in the constructor and reused for every send. Each receive uses a fresh
 * buffer, waits with a timeout and yields null when nothing usable arrived. Every received result,
 * null included, is passed to Protokoll.speichereWeltDaten. After schliesseVerbindung the socket
 * is null, so send and receive must not be called again.
 */
package oblevo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import dalmeto.Steuerparameter;

import soltavik.Protokoll;

public class NetzwerkKommunikation 
{
	
	private DatagramPacket datenpaket;
	private DatagramSocket socket = null; 
	private InetAddress inet_server_adresse;
	
	
	public NetzwerkKommunikation(String server_adresse, int server_port_nr, int client_port_nr) throws IOException	{
		
		System.out.println("Server-Adresse: " + server_adresse);
		
		inet_server_adresse = InetAddress.getByName(server_adresse);
		
		datenpaket = new DatagramPacket(new byte[Steuerparameter.ServerKommunikation.MAX_DATAGRAMM_LAENGE],
				Steuerparameter.ServerKommunikation.MAX_DATAGRAMM_LAENGE);
		datenpaket.setAddress(inet_server_adresse);
		datenpaket.setPort(server_port_nr);
		
		socket = new DatagramSocket(client_port_nr);
	}
	
	
	public void sendeDatagramm(String daten) {		
		
		// setData also sets the packet length to the byte count, so the larger initial buffer does
		// not pad the datagram; the string is encoded with the platform default charset.
		datenpaket.setData(daten.getBytes());
		
		try {
			socket.send(datenpaket);
		} catch (IOException exc) {
			System.err.println("UDP-Datagramm konnte nicht versendet werden. - " + exc.getMessage());
		}
	}
	
	
	public String empfangeDatagramm() throws IOException {
		
		DatagramPacket dp = new DatagramPacket(new byte[Steuerparameter.ServerKommunikation.MAX_DATAGRAMM_LAENGE],
				Steuerparameter.ServerKommunikation.MAX_DATAGRAMM_LAENGE);
		String daten = null;
		
		try {
			// Each receive waits at most DATAGRAMM_TIMEOUT_LAENGE ms; on a timeout the method returns null instead of
			// throwing.
			socket.setSoTimeout(Steuerparameter.ServerKommunikation.DATAGRAMM_TIMEOUT_LAENGE);
			
			try {
								
				socket.receive(dp);
				
				// Nur Datagramme vom erwarteten Server werden angenommen
				if (dp.getAddress().equals(inet_server_adresse)) {
					// Only the received length is decoded, and datagrams longer than
					// MAX_DATAGRAMM_LAENGE are cut off by the socket; the sender port is not
					// compared.
					daten = new String(dp.getData(), 0, dp.getLength());
				}
			} catch (SocketTimeoutException exc) {
				System.err.println("UDP-Timeout ueberschritten. - " + exc.getMessage());
			}			
			
		} catch (SocketException exc) {
			System.err.println("UDP-Timeout konnte nicht gesetzt werden. - " + exc.getMessage());
		}
		
		Protokoll.speichereWeltDaten(daten);
		
		return daten;				
	}
		
	public void schliesseVerbindung() {
		if (socket != null) {
			socket.close();
			socket = null;
		}		
	}
}
