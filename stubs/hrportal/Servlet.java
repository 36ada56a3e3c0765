// Stand-in for the HR portal (see PortalServer): one servlet's work. It gets the call's parameters and
// the data store, and returns the text the portal puts in the answer (JSON, "rpb:"/"zpb:" protobuf, or
// the SP routine's payload); a PortalFault becomes a SOAP Fault.
package hrportal;

public interface Servlet
{
	String run(Call call) throws Exception;
}
