/*
 * Event holding two boolean flags, both false unless set; the one-argument constructor sets only
 * showTooltip, so showInfo can be turned on only through its setter.
 */
package com.ixvelix.socialexchange.otto.scholarships;

public class GoToScholarshipInfoActivityEvent
{
  private boolean showInfo;
  private boolean showTooltip;
  
  public GoToScholarshipInfoActivityEvent() {}
  
  public GoToScholarshipInfoActivityEvent(boolean showTooltip)
  {
    this.showTooltip = showTooltip;
  }
  
  public boolean isShowTooltip()
  {
    return this.showTooltip;
  }
  
  public void setShowTooltip(boolean showTooltip)
  {
    this.showTooltip = showTooltip;
  }
  
  public boolean isShowInfo()
  {
    return this.showInfo;
  }
  
  public void setShowInfo(boolean showInfo)
  {
    this.showInfo = showInfo;
  }
}
