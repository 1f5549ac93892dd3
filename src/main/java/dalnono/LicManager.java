/*
 * Native licensing handle. The constructor runs Init, and the other native calls add keys,
 * activate a key online, get an activation link or set an activation code.
 */
package dalnono;

public class LicManager {
	static { System.loadLibrary("dalnono"); }
	private long m_nComObjRef = 0;
	
	private native void Init();
    public LicManager(){
        Init();
    }

    
    public native void AddLicenseKey(String key);
    public native String ActivateLicenseOnline(String key);	
    public native String GetActivationLink(String key);
	public native void SetActivationCode(String code);

}
