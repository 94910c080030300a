package calmetec.regeln;

import dalmeto.Steuerparameter;

import java.util.Vector;

import torravan.AktionsVorgabe;
import torravan.PlanEntwicklung;

import verhalten.Regel;
import verhalten.Verhalten;

/**
 * Regel, die einen Plan fuer einen Spielzug entwickeln laesst und anwendet.
 **/

public class R_PlanAnwenden extends Regel
{
	// Spielplan
	private PlanEntwicklung plan = null;
	// Externe Vorgaben
	private Vector<AktionsVorgabe> agentenAuswahl;
	
	/** Erzeuge einfache Regel, die den entwickelten Plan anwendet */
	public R_PlanAnwenden ( Verhalten verhalten, Vector<AktionsVorgabe> agentenAuswahl )
	{
		super ( null, verhalten, 1f );
		this.agentenAuswahl = agentenAuswahl;
	}
	
	/** Anwenden des Planes */
	@Override
	public void bestimmeVerhalten ( )
	{	
		// The plan is created lazily on first use, then kept across calls.
		if ( plan == null )
		{
			plan = new PlanEntwicklung ( agentenAuswahl, verhalten.grundfunktionen );
		}

		// The plan is checked and, if needed, redeveloped with the depth PFAD_TIEFE before each use.
		plan.pruefeUndEntwicklePlan ( Steuerparameter.Kooperationssystem.PFAD_TIEFE, situations_analyse.umweltdaten );
	
		try
		{
			plan.bestimmeVerhalten ( );
		}
		
		catch ( Exception exc )
		{
			exc.printStackTrace ( );
			// Any exception while carrying out the plan leaves the agent standing still instead of
			// stopping the control loop.
			verhalten.grundfunktionen.stillStehen ( );
		}
	}
	
	/** Anzeigen des Planes */
	public void zeigePlan ( )
	{
		// Alle bisherigen Elemente des Canvas loeschen
		Steuerparameter.DebugAusgaben.clientView.clientView.entferneAlleElemente ( );
		
		// Jeweils einen Plan im Debugging Bild anzeigen
		for ( int i = 0; i < agentenAuswahl.size ( ); i++ )
		{
			// Assumes bestimmeVerhalten has already run, since plan is null until then.
			plan.zeigePlan ( agentenAuswahl.get ( i ).spielerID, situations_analyse.umweltdaten );
		}
	}
}
