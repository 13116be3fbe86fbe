/*
 * Event bundling a View, a user index and a Network, all set by the constructor and each
 * replaceable afterwards through its setter.
 */
package com.ixvelix.socialexchange.otto.user;

import android.view.View;

import com.ixvelix.socialexchange.model.networks.Network;

public class DisplayUserNetworkEvent
{
  private Network network;
  private int userIndex;
  private View view;
  
  /**
   * Arguments are stored exactly as given, with no null check and no range check on the index.
   */
  public DisplayUserNetworkEvent(View view, int userIndex, Network network)
  {
    this.view = view;
    this.userIndex = userIndex;
    this.network = network;
  }
  
  public View getView()
  {
    return this.view;
  }
  
  public void setView(View view)
  {
    this.view = view;
  }
  
  public int getUserIndex()
  {
    return this.userIndex;
  }
  
  public void setUserIndex(int userIndex)
  {
    this.userIndex = userIndex;
  }
  
  public Network getNetwork()
  {
    return this.network;
  }
  
  public void setNetwork(Network network)
  {
    this.network = network;
  }
}
