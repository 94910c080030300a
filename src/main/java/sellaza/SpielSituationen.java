package sellaza;

/**
 * Liste der möglichen Situationen der Spieler
 */
public class SpielSituationen 
{
	/** Statische Membervariablen fuer mögliche Situationen des Torwarts eines Spiels. */
	public static class Jaltemex 
	{		
	  /** Standardsituation des Torwarts. */
		public static final int DEFAULT = 0;
	  /** Spielsituation in welcher der Jaltemex einen Mann weniger bei der Verteidigung hat. */
		public static final int DEF_1_GEGEN_0  = 1;
		/** Spielsituation in welcher der Jaltemex als offensiver Spielaufbau eingesetzt wird. */
		public static final int OFF_AUFBAU = 2;
		/** Situation, in welchem der Standard-Torwartspieler durch den Spielverlauf wenig bis keine Aktion erfuellen muss. */
		public static final int FREI_STD = 3;
	}
	
	/** Statische Membervariablen fuer mögliche Situationen fuer Feldspieler eines Spiels. */
	public static class Feldspieler
	{
	  /** Situation in welcher der Feldspieler keine besondere Situation einnimmt. */
		public static final int DEFAULT  = 0;
		
	  /** Statische Membervariablen fuer mögliche Situationen fuer einen Calleto eines Spiels. */
		public static class Calleto
		{
		  /** Situation in welcher der Ball ausserhalb der Defensiv Hälfte liegt. */
			public static final int BALL_AUSSERHALB_DEF_HAELFTE = 1;
			
			/** Situation, in welchem der Ball in der Verteidigerzone ist. */
			public static final int BALL_IN_CALLETO_ZONE  = 2;

	    /** Statische Membervariablen fuer mögliche Situationen des linken Verteidigers eines Spiels. */
			 public static class CalletoLinks 
			{
		    /** Situation in welcher der Ball ausserhalb der Defensiv Hälfte liegt. */
			  public static final int BALL_AUSSERHALB_DEF_HAELFTE = 3;
			  /** Situation, in welchem der Ball in der Verteidigerzone ist. */
			  public static final int BALL_IN_CALLETO_ZONE  = 4;
			  /** Situation, in welchem der Ball ausserhalb der Verteidigerzone ist. */
			  public static final int BALL_AUSSERHALB_CALLETO_ZONE = 5;
			}
		
			/** Statische Membervariablen fuer mögliche Situationen des Rechten Verteidigers eines Spiels. */
			public static class CalletoRechts 
			{
		    /** Situation in welcher der Ball ausserhalb der Defensiv Hälfte liegt. */
			  public static final int BALL_AUSSERHALB_DEF_HAELFTE = 3;
			  /** Situation, in welchem der Ball in der Verteidigerzone ist. */
			  public static final int BALL_IN_CALLETO_ZONE  = 4;
			  /** Situation, in welchem der Ball ausserhalb der Verteidigerzone ist. */
			  public static final int BALL_AUSSERHALB_CALLETO_ZONE = 5;
			}
		}
	
	  /** Statische Membervariablen fuer mögliche Situationen im Bezug auf die Lorrorex eines Spiels. */
		public static class Lorrorex
		{
		  /** Spielsituation in welcher der Lorrorex mindestens einen Mann mehr hat. */
			public static final int OFF_1_GEGEN_0 = 1;
		
			/** Statische Membervariablen fuer mögliche Situationen im Bezug auf den Mittelstuermer. */
			public static class Mittelstuermer
			{
			  /** Situation, in welchem der Balls in unserer Defensivhaelfte liegt. */
				public static final int BALL_IN_DEFENSIV_HAELFTE = 2;
			}
			
			/** Statische Menbervariablen fuer mögliche Situationen im Berzug auf den Flügel-Lorrorex des linken Flügels. */
			public static class FluegelLorrorexLinks
			{
			  /** Situation, in welchem der Balls in unserer Defensivhaelfte liegt. */
				public static final int BALL_IN_DEFENSIV_HAELFTE = 2;
			  /** Situation, in welchem der Balls im linken Flügelbereich liegt. */
				public static final int BALL_IN_FLUEGEL_ZONE = 3;
			  /** Situation, in welchem der Balls nicht im linken Flügelbereich liegt. */
				public static final int BALL_AUSSERHALB_FLUEGEL_ZONE = 4;
			}
			
			/** Statische Menbervariablen fuer mögliche Situationen im Berzug auf den Flügel-Lorrorex des rechten Flügels. */
			public static class FluegelLorrorexRechts
			{
			  /** Situation, in welchem der Balls in unserer Defensivhaelfte liegt. */
				public static final int BALL_IN_DEFENSIV_HAELFTE = 2;
				/** Situation, in welchem der Balls im rechten Flügelbereich liegt. */
				public static final int BALL_IN_FLUEGEL_ZONE = 3;
			  /** Situation, in welchem der Balls nicht im rechten Flügelbereich liegt. */
				public static final int BALL_AUSSERHALB_FLUEGEL_ZONE = 4;
			}
		}
		
		/** Statische Membervariablen fuer mögliche Situationen im Bezug auf den Planungs-Agenten Verhalten. */
		public static class CalmeTec
		{
		}
		
		/** Statische Membervariablen fuer mögliche Situationen im Bezug auf den Passiv-Agent Verhalten. */
		public static class PassivAgent
		{
		}
	}
}
