/*
 * Shows a dialog that lists role ids as rows, each with a role name and an icon looked up through
 * RoleManager. The constructor stores the ids and builds the views at once, and RoleAdapter reads
 * that same list for its row count and bindings. Tapping a row goes through RoleItemClickListener
 * to onRoleItemClick, which maps the name back to an id and hands it to the identify listener.
 * Tapping the dismiss icon goes through DismissDialogClickListener to onDismissClick, which only
 * calls the dismiss listener and does not close the dialog itself. Both listeners are called
 * without a null check, so set them before the user can tap.
 */
package com.calratec.hshc.sales.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvenor.user.RoleManager;
import com.calratec.hshc.sales.R;

import java.util.List;

public class ChooseIdentityDialog extends Dialog {

  /**
   * Receives the id of the tapped row.
   */
  private OnIdentifyItemClickListener identifyListener;

  private OnDismissDialogClickListener dismissListener;

  /**
   * Stored by reference; row order and row count follow this list.
   */
  private List<Integer> roleIds;

  public ChooseIdentityDialog(@NonNull List<Integer> roleIds, @NonNull Context context) {
    super(context, R.style.bottom_dialog);
    this.roleIds = roleIds;
    // Built in the constructor, so the content view and list exist as soon as the dialog is
    // created.
    initViews();
  }

  private void initViews() {
    setContentView(R.layout.layout_dialog_choose_identify);
    RecyclerView rvDialog = findViewById(R.id.rv_dialog);
    ImageView ivDimiss = findViewById(R.id.iv_dismiss_dialog);
    // Vertical and not reversed, so index 0 of roleIds is the top row.
    rvDialog.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    rvDialog.setAdapter(new RoleAdapter());

    ivDimiss.setOnClickListener(new DismissDialogClickListener(this));
  }

  class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleViewHolder> {

    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_identify_dialog, parent, false);
      return new RoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoleViewHolder holder, int position) {
      // The name is both the shown text and the key used later for the icon and for mapping back
      // to an id.
      String roleName = RoleManager.getRoleStrByRealRoleId(roleIds.get(position));
      holder.name.setText(roleName);
      // A new listener is set on every bind, so a recycled row never keeps the role of its
      // previous position.
      holder.item.setOnClickListener(new RoleItemClickListener(this, roleName));
      try {
        // If roleIconMap has no entry for the name, unboxing throws here. The catch then leaves
        // the row with its text and click listener but with no icon.
        int drawableId = RoleManager.roleIconMap.get(roleName);
        holder.icon.setImageResource(drawableId);
      } catch (Exception e) {
        // Clearing matters because holders are recycled; without it a row could keep the icon of
        // an earlier role.
        holder.icon.setImageDrawable(null);
      }
    }

    /**
     * The id is looked up from the name, not the position, so two ids sharing one name both come
     * back as whichever id roleIdMap holds; a name missing from the map fails when unboxing.
     */
    final void onRoleItemClick(String roleName, View v) {
      identifyListener.identifyItemClick(RoleManager.roleIdMap.get(roleName));
    }

    @Override
    public int getItemCount() {
      return roleIds.size();
    }

    public class RoleViewHolder extends RecyclerView.ViewHolder {
      ImageView icon;
      TextView name;
      RelativeLayout item;

      public RoleViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_icon);
        name = itemView.findViewById(R.id.tv_name);
        item = itemView.findViewById(R.id.rl_item);
      }
    }
  }

  final void onDismissClick(View v) {
    dismissListener.dismissDialog();
  }

  public void setOnIdentifyClickListener(OnIdentifyItemClickListener identifyListener) {
    this.identifyListener = identifyListener;
  }

  public void setOnDismissDialogClickListener(OnDismissDialogClickListener dismissListener) {
    this.dismissListener = dismissListener;
  }


  public interface OnIdentifyItemClickListener {
    void identifyItemClick(int roleId);
  }

  public interface OnDismissDialogClickListener {
    void dismissDialog();
  }
}
