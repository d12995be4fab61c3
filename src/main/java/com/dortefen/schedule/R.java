package com.dortefen.schedule;

public final class R {
    public static final class anim {
        public static final int zoomin=0x7f040000;
        public static final int zoomout=0x7f040001;
    }
    public static final class array {
        public static final int timearray=0x7f070000;
        public static final int timevaluearray=0x7f070001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f080008;
        public static final int blueviolet=0x7f080001;
        public static final int deepskyblue=0x7f080007;
        public static final int floralwhite=0x7f08000e;
        public static final int gray=0x7f080010;
        public static final int ivory=0x7f08000b;
        public static final int lightblue=0x7f080000;
        public static final int lightseagreen=0x7f080006;
        public static final int lightskyblue=0x7f080002;
        public static final int mediumslateblue=0x7f080004;
        public static final int selectcolor=0x7f08000f;
        public static final int selectwhite=0x7f08000d;
        public static final int skyblue=0x7f080003;
        public static final int slateblue=0x7f080005;
        public static final int snow=0x7f08000c;
        public static final int ustcblue=0x7f080009;
        public static final int white=0x7f08000a;
    }
    public static final class drawable {
        public static final int backgroundon=0x7f020000;
        public static final int bus=0x7f020001;
        public static final int cyclequery=0x7f020002;
        public static final int cyclequeryon=0x7f020003;
        public static final int cycleselect=0x7f020004;
        public static final int exactquery=0x7f020005;
        public static final int exactqueryon=0x7f020006;
        public static final int exactselect=0x7f020007;
        public static final int fastquery=0x7f020008;
        public static final int fastqueryon=0x7f020009;
        public static final int fastselect=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int stopquery=0x7f02000c;
        public static final int stopqueryon=0x7f02000d;
        public static final int stopselect=0x7f02000e;
        public static final int straightquery=0x7f02000f;
        public static final int straightqueryon=0x7f020010;
        public static final int straightselect=0x7f020011;
        public static final int timequery=0x7f020012;
        public static final int timequeryon=0x7f020013;
        public static final int timeselect=0x7f020014;
        public static final int title=0x7f020015;
        public static final int ustc=0x7f020016;
        public static final int ustc_icon=0x7f020017;
    }
    public static final class id {
        public static final int DialogText=0x7f0b0000;
        public static final int EastBuildList=0x7f0b0025;
        public static final int EastBuildShow=0x7f0b0023;
        public static final int EastDoorList=0x7f0b0027;
        public static final int EastDoorShow=0x7f0b0026;
        public static final int FastShow=0x7f0b0022;
        public static final int FastselectList=0x7f0b000e;
        public static final int FastselectText=0x7f0b000d;
        public static final int MengYuanList=0x7f0b002f;
        public static final int MengYuanShow=0x7f0b002e;
        public static final int NorthDoorList=0x7f0b0029;
        public static final int NorthDoorShow=0x7f0b0028;
        public static final int SouthLibList=0x7f0b002d;
        public static final int SouthLibShow=0x7f0b002c;
        public static final int WestLibList=0x7f0b002b;
        public static final int WestLibShow=0x7f0b002a;
        public static final int bustype=0x7f0b0014;
        public static final int cancelbtn=0x7f0b000c;
        public static final int directshowtable01=0x7f0b0037;
        public static final int directtabletitle011=0x7f0b0038;
        public static final int endspinner=0x7f0b0007;
        public static final int grid_item=0x7f0b000f;
        public static final int hscroll=0x7f0b001e;
        public static final int hscroll2=0x7f0b0035;
        public static final int itemimage=0x7f0b0010;
        public static final int itemtext=0x7f0b0011;
        public static final int listitem=0x7f0b0013;
        public static final int listitemlay=0x7f0b0012;
        public static final int mainentry=0x7f0b0017;
        public static final int maingrid=0x7f0b001d;
        public static final int mainmenu=0x7f0b001b;
        public static final int mengdirectshowtable=0x7f0b0020;
        public static final int mengdirecttabletitle=0x7f0b0021;
        public static final int mengscroll=0x7f0b001f;
        public static final int nextstop=0x7f0b0015;
        public static final int prefertext=0x7f0b001c;
        public static final int queryshowtable=0x7f0b0033;
        public static final int querytabletitle=0x7f0b0034;
        public static final int scroll=0x7f0b0032;
        public static final int scroll2=0x7f0b0036;
        public static final int selectend=0x7f0b0006;
        public static final int selectstart=0x7f0b0002;
        public static final int space1=0x7f0b0004;
        public static final int space2=0x7f0b0008;
        public static final int spinner1=0x7f0b0001;
        public static final int spinner2=0x7f0b0005;
        public static final int startspinner=0x7f0b0003;
        public static final int surbtn=0x7f0b000b;
        public static final int time=0x7f0b0016;
        public static final int timepicker=0x7f0b0009;
        public static final int timetext=0x7f0b000a;
        public static final int title=0x7f0b0024;
        public static final int titlefrom=0x7f0b0039;
        public static final int titleto=0x7f0b003a;
        public static final int updatebutton=0x7f0b0031;
        public static final int updatelay=0x7f0b0030;
        public static final int ustcBus=0x7f0b001a;
        public static final int ustcLog=0x7f0b0018;
        public static final int ustctitle=0x7f0b0019;
        public static final int weekEastBuildList=0x7f0b0044;
        public static final int weekEastBuildShow=0x7f0b0042;
        public static final int weekEastDoorList=0x7f0b0046;
        public static final int weekEastDoorShow=0x7f0b0045;
        public static final int weekFastShow=0x7f0b0041;
        public static final int weekMengYuanList=0x7f0b004e;
        public static final int weekMengYuanShow=0x7f0b004d;
        public static final int weekNorthDoorList=0x7f0b0048;
        public static final int weekNorthDoorShow=0x7f0b0047;
        public static final int weekSouthLibList=0x7f0b004c;
        public static final int weekSouthLibShow=0x7f0b004b;
        public static final int weekWestLibList=0x7f0b004a;
        public static final int weekWestLibShow=0x7f0b0049;
        public static final int weekbustype=0x7f0b003d;
        public static final int weekflag=0x7f0b0040;
        public static final int weeklistitem=0x7f0b003c;
        public static final int weeklistitemlay=0x7f0b003b;
        public static final int weeknextstop=0x7f0b003e;
        public static final int weektime=0x7f0b003f;
        public static final int weektitle=0x7f0b0043;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int exactquery=0x7f030001;
        public static final int fastselect=0x7f030002;
        public static final int grid_item=0x7f030003;
        public static final int listitemshow=0x7f030004;
        public static final int mainentry=0x7f030005;
        public static final int mainmenu=0x7f030006;
        public static final int mengtablequeryshow=0x7f030007;
        public static final int queryshow=0x7f030008;
        public static final int tablequeryshow=0x7f030009;
        public static final int tablequeryshow2=0x7f03000a;
        public static final int weeklistitem=0x7f03000b;
        public static final int weekqueryshow=0x7f03000c;
    }
    public static final class raw {
        public static final int ustc_bus_schedule=0x7f060000;
    }
    public static final class string {
        public static final int about=0x7f09000a;
        public static final int appname=0x7f090000;
        public static final int back=0x7f09000b;
        public static final int cancel=0x7f090010;
        public static final int eastbuilding=0x7f090001;
        public static final int eastdoor=0x7f090002;
        public static final int gomain=0x7f090015;
        public static final int hint=0x7f09000e;
        public static final int mengyuan=0x7f090006;
        public static final int noquery=0x7f09000f;
        public static final int northdoor=0x7f090003;
        public static final int prefer=0x7f090007;
        public static final int quit=0x7f090009;
        public static final int reach=0x7f090014;
        public static final int ring=0x7f090011;
        public static final int setting=0x7f090008;
        public static final int southlib=0x7f090005;
        public static final int start=0x7f090013;
        public static final int sure=0x7f09000c;
        public static final int totop=0x7f09000d;
        public static final int updateto=0x7f090012;
        public static final int westlib=0x7f090004;
    }
    public static final class style {
        public static final int downText=0x7f0a0002;
        public static final int myText=0x7f0a0000;
        public static final int topText=0x7f0a0001;
    }
    public static final class xml {
        public static final int setting=0x7f050000;
    }
}
