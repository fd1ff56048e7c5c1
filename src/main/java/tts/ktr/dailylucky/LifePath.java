/*
 * Reduces sums of date digits or date parts into 1 to 9 using modulo 9, mapping a remainder of 0
 * to 9. Most methods keep 11 and 22 unreduced, while LifePathSimple reduces everything.
 */
package tts.ktr.dailylucky;

public class LifePath{
	//=============Scripts for read Dates========================//
	public int AddDay(int d1,int d2) {
		int a=0;
		a=d1+d2;
		if(a==11 || a==22) {
		} else {
			a=a%9;
		}
		if(a==0) a=9;
		return a;
	}
	public int AddMonth(int m1,int m2) {
		int b=0;
		b=m1+m2;
		if(b==11 || b==22) {
		} else {
			b=b%9;
		}
		if(b==0) b=9;
		return b;
	}
	public int AddYear(int y1,int y2, int y3, int y4) {
		int c=0;
		c=y1+y2+y3+y4;
		if(c==11 || c==22) {
		} else {
			c=c%9;
		}
		if(c==0) c=9;
		return c;
	}
////////////////////Default Life Path system ///////////////////////////
	public int LifePathSimple(int p, int q, int r){
		int Pvalue=0;
		Pvalue=p+q+r;
		Pvalue=Pvalue%9;
		if(Pvalue==0) Pvalue=9;
		return Pvalue;
	}
//////////////////Life path system keeping master numbers /////////////
	public int LifePathMaster(int p, int q, int r){
		int Pvalue=0;
		if(p==11||p==22){}
		else{p=p%9;}
		if(p==0) p=9;
		// q keeps only 11 and r never keeps a master value, unlike p, which keeps both 11 and 22.
		if(q==11) {}else { q=q%9;}
		if(q==0) q=9;
		r=r%9;
		if(r==0) r=9;
		Pvalue=p+q+r;
		if(Pvalue==11 || Pvalue==22) {
		} else {
			Pvalue=Pvalue%9;
		}
		if(Pvalue==0) Pvalue=9;
		return Pvalue;
	}
////////////////////Life path system returning total and reduced value /////////////////////////
	public String LifePathMasterPro(int p, int q, int r){
		int Pvalue=0;
		if(p==11||p==22){}
		else{p=p%9;}
		if(p==0) p=9;
		if(q==11) {}else { q=q%9;}
		if(q==0) q=9;
		r=r%9;
		if(r==0) r=9;
		Pvalue=(p+q+r)%9;
		if(Pvalue==0) Pvalue=9;
		return String.format("%3d/ %02d", p+q+r, Pvalue);
	}
}
